/*
 * One injector serves both the sort order info activity and its fragment. Companion.create accepts
 * any BaseActivity only to resolve the AppComponent, whose reporting service feeds the data
 * loaders.
 */
package com.norbevia.android.di.component;

import com.norbevia.android.logic.abtest.settings.model.AbTestSettings;
import com.norbevia.android.logic.reporting.omniture.SortOrderDataLoader;
import com.norbevia.android.presentation.info.sort.order.SortOrderInfoActivity;
import com.norbevia.android.presentation.info.sort.order.SortOrderInfoFragment;
import com.norbevia.android.presentation.info.sort.order.SortOrderViewModel;
import com.norbevia.android.ui.common.presenter.base.activity.BaseActivity;

/**
 * Fills the fields of the sort order info screen and dialog; app-wide services come from the
 * AppComponent.
 */
public class DependencyInjector {

    public static final Companion Companion = new Companion();

    private final AppComponent app;

    private DependencyInjector(BaseActivity activity) {
        // Only the AppComponent is kept; the activity itself is not stored or passed to any
        // injected object.
        this.app = AppComponent.AppComponentHelper.get(activity);
    }

    public static final class Companion {

        private Companion() {
        }

        public DependencyInjector create(BaseActivity activity) {
            return new DependencyInjector(activity);
        }
    }

    /**
     * Builds its own loader, view model and settings, so the activity shares none of them with a
     * fragment injected by the same instance.
     */
    public void injectActivity(SortOrderInfoActivity screen) {
        screen.dataLoader = new SortOrderDataLoader(app.reportingService());
        screen.viewModel = new SortOrderViewModel();
        // This AbTestSettings is from the abtest.settings.model package, a different class from
        // the api.pos.service AbTestSettings used by other components.
        screen.abTestSettings = new AbTestSettings();
    }

    /**
     * Same three kinds of objects as injectActivity, but new instances for the fragment.
     */
    public void injectFragment(SortOrderInfoFragment fragment) {
        fragment.dataLoader = new SortOrderDataLoader(app.reportingService());
        fragment.viewModel = new SortOrderViewModel();
        fragment.abTestSettings = new AbTestSettings();
    }
}
