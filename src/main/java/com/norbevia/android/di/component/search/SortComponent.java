/*
 * Builds the sort screen's injector. On inject, the sort choices are read from the intent of the
 * screen passed in, under SORT_ITEM. They are wrapped in a SortModel and handed to a new presenter
 * that also receives the screen.
 */
package com.norbevia.android.di.component.search;

import com.norbevia.android.logic.api.search.service.model.Choice;
import com.norbevia.android.presentation.search.sort.model.SortModel;
import com.norbevia.android.presentation.search.sort.router.SortActivity;
import com.norbevia.android.presentation.search.sort.router.SortActivity_MembersInjector;
import com.norbevia.android.ui.common.IntentExtraKey;
import com.norbevia.android.ui.search.sort.presenter.SortPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Injects the sort screen: its presenter over the choices that its intent brings (SORT_ITEM).
 */
public interface SortComponent {

    void inject(SortActivity activity);

    final class Initializer {

        private Initializer() {
        }

        @SuppressWarnings("unchecked")
        public static SortComponent init(SortActivity activity) {
            return target -> {
                List<Choice> choices = (List<Choice>) target.getIntent().getSerializableExtra(IntentExtraKey.SORT_ITEM.getKey());
                // A missing extra gives an empty list rather than null, as in the filter and
                // sort-and-filter components.
                SortModel model = new SortModel(choices != null ? choices : new ArrayList<>());
                SortActivity_MembersInjector.injectPresenter(target, new SortPresenter(model, target));
            };
        }
    }
}
