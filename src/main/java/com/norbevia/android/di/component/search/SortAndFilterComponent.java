/*
 * Wires the sort and filter page and the page's reporting aspect. init looks up the app component
 * once from the activity. The returned anonymous component reads the page data and sort choices
 * from the intent of the screen passed to inject, then builds the presenter and navigator. The
 * aspect's injection takes the MVT configuration and the reporting service from that same app
 * component, so both injections share one lookup.
 */
package com.norbevia.android.di.component.search;

import com.norbevia.android.aspect.sort.SortAndFilterPageAspect;
import com.norbevia.android.di.component.AppComponent;
import com.norbevia.android.feature.common.navigation.factory.ActionBuilder;
import com.norbevia.android.logic.api.search.service.model.Choice;
import com.norbevia.android.logic.reporting.omniture.SortFilterOmnitureReporter;
import com.norbevia.android.logic.search.sortandfilter.model.SortAndFilterData;
import com.norbevia.android.presentation.search.sortandfilter.router.SortAndFilterActivity;
import com.norbevia.android.presentation.search.sortandfilter.router.SortAndFilterActivity_MembersInjector;
import com.norbevia.android.ui.common.IntentExtraKey;
import com.norbevia.android.ui.search.sortandfilter.presenter.SortAndFilterPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Injects the sort and filter page (its presenter over the intent's sort and filter params and sort
 * choices, and the navigator) and the page's aspect (its reporter and the MVT configuration).
 */
public interface SortAndFilterComponent {

    void inject(SortAndFilterActivity activity);

    void injectSortAndFilterPageAspect(SortAndFilterPageAspect aspect);

    final class Initializer {

        private Initializer() {
        }

        @SuppressWarnings("unchecked")
        public static SortAndFilterComponent init(SortAndFilterActivity activity) {
            // Looked up once here and captured by both methods of the anonymous component below.
            AppComponent appComponent = AppComponent.AppComponentHelper.get(activity);
            return new SortAndFilterComponent() {

                @Override
                public void inject(SortAndFilterActivity target) {
                    // The data comes under the literal key sortAndFilterParams, while the choices
                    // use the SORT_ITEM key. A missing parcel becomes a default-constructed
                    // SortAndFilterData and a missing list becomes an empty list, so the presenter
                    // never gets null for either.
                    SortAndFilterData data = target.getIntent().getParcelableExtra("sortAndFilterParams");
                    List<Choice> choices = (List<Choice>) target.getIntent().getSerializableExtra(IntentExtraKey.SORT_ITEM.getKey());
                    SortAndFilterActivity_MembersInjector.injectPresenter(target, new SortAndFilterPresenter(
                            data != null ? data : new SortAndFilterData(), choices != null ? choices : new ArrayList<>(), target));
                    // Each inject call gives the screen a new ActionBuilder.
                    SortAndFilterActivity_MembersInjector.injectNavigator(target, new ActionBuilder());
                }

                @Override
                public void injectSortAndFilterPageAspect(SortAndFilterPageAspect aspect) {
                    // Each aspect injection reads the MVT configuration from the app component
                    // again and builds a new reporter over its reporting service.
                    aspect.mvtConfig = appComponent.mvtConfig();
                    aspect.reporter = new SortFilterOmnitureReporter(appComponent.reportingService());
                }
            };
        }
    }
}
