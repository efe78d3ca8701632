package com.norbevia.android.presentation.search.result.router;

import android.app.Activity;
import android.content.Intent;

import com.norbevia.android.logic.search.model.SearchModel;
import com.norbevia.android.ui.common.IntentExtraKey;
import com.norbevia.android.ui.search.result.page.SearchResultPageViewModel;

/**
 * Runs the results page's searches: the one its intent brings, and a changed one that a screen it
 * opened hands back. A page opened without a search closes.
 */
public class SearchResultPageHandler {

    private final Activity activity;
    private final SearchResultPageViewModel viewModel;

    public SearchResultPageHandler(Activity activity, SearchResultPageViewModel viewModel) {
        this.activity = activity;
        this.viewModel = viewModel;
    }

    public void init() {
        SearchModel searchModel = activity.getIntent().getParcelableExtra(IntentExtraKey.SEARCH_MODEL_EXTRA_KEY.getKey());
        if (searchModel == null) {
            activity.finish();
        } else {
            viewModel.search(searchModel);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data, SearchResultPageViewModel viewModel) {
        SearchModel changed = resultCode == Activity.RESULT_OK && data != null
                ? data.getParcelableExtra(IntentExtraKey.SEARCH_MODEL_EXTRA_KEY.getKey()) : null;
        if (changed != null) {
            viewModel.search(changed);
        }
    }
}
