/*
 * Builds the filter screen's injector. On each inject call it reads the filter item list from the
 * intent of the screen passed in, wraps that list in a FilterModel and gives the screen a new
 * FilterViewModel, with the screen as the view model's second argument. Nothing is read when
 * builder is called; the intent is read only when inject runs.
 */
package com.norbevia.android.di.component.search;

import com.norbevia.android.logic.api.search.model.SimpleFilterItem;
import com.norbevia.android.presentation.search.filter.model.FilterModel;
import com.norbevia.android.presentation.search.filter.router.FilterActivity;
import com.norbevia.android.presentation.search.filter.router.FilterActivity_MembersInjector;
import com.norbevia.android.ui.common.IntentExtraKey;
import com.norbevia.android.ui.search.filter.viewmodel.FilterViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Injects the filter screen: its view model over the filter items that its intent brings
 * (FILTER_ITEM).
 */
public interface FilterComponent {

    /**
     * Kotlin's companion object: builder(activity) makes the screen's component.
     */
    Companion Companion = new Companion();

    void inject(FilterActivity activity);

    final class Companion {

        private Companion() {
        }

        @SuppressWarnings("unchecked")
        public FilterComponent builder(FilterActivity activity) {
            // The component is a lambda for its single abstract method, inject. Each call reads
            // the intent again and creates a new model and view model.
            return target -> {
                List<SimpleFilterItem> items =
                        (List<SimpleFilterItem>) target.getIntent().getSerializableExtra(IntentExtraKey.FILTER_ITEM.getKey());
                // A missing extra becomes an empty list, so the model never receives null.
                FilterModel model = new FilterModel(items != null ? items : new ArrayList<>());
                FilterActivity_MembersInjector.injectFilterViewModel(target, new FilterViewModel(model, target));
            };
        }
    }
}
