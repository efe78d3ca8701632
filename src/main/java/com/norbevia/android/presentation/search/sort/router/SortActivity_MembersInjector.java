package com.norbevia.android.presentation.search.sort.router;

import com.norbevia.android.ui.search.sort.presenter.SortPresenter;

/**
 * Sets the sort screen's package-private injected field (as Dagger's generated injector does).
 */
public final class SortActivity_MembersInjector {

    private SortActivity_MembersInjector() {
    }

    public static void injectPresenter(SortActivity instance, SortPresenter presenter) {
        instance.presenter = presenter;
    }
}
