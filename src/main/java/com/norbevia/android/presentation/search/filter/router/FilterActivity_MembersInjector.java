package com.norbevia.android.presentation.search.filter.router;

import com.norbevia.android.ui.search.filter.viewmodel.FilterViewModel;

/**
 * Sets the filter screen's package-private injected field (as Dagger's generated injector does).
 */
public final class FilterActivity_MembersInjector {

    private FilterActivity_MembersInjector() {
    }

    public static void injectFilterViewModel(FilterActivity instance, FilterViewModel viewModel) {
        instance.filterViewModel = viewModel;
    }
}
