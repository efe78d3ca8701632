package com.norbevia.android.presentation.search.sortandfilter.router;

import com.norbevia.android.feature.common.navigation.factory.ActionBuilder;
import com.norbevia.android.ui.search.sortandfilter.presenter.SortAndFilterPresenter;

/**
 * Sets the sort and filter page's package-private injected fields (as Dagger's generated injector
 * does).
 */
public final class SortAndFilterActivity_MembersInjector {

    private SortAndFilterActivity_MembersInjector() {
    }

    public static void injectPresenter(SortAndFilterActivity instance, SortAndFilterPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectNavigator(SortAndFilterActivity instance, ActionBuilder navigator) {
        instance.navigator = navigator;
    }
}
