package com.norbevia.android.ui.search.result.hotel.error.listener;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.norbevia.android.logic.search.model.SearchModel;

/**
 * Retries the search that led to a hotel that can't be shown: opens the search results for it.
 */
public class SearchRetryListener implements View.OnClickListener {

    private final Activity activity;
    private final SearchModel searchModel;

    public SearchRetryListener(Activity activity, SearchModel searchModel) {
        this.activity = activity;
        this.searchModel = searchModel;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent()
                .setClassName(activity, "com.norbevia.android.presentation.search.result.router.SearchResultPageActivity")
                .putExtra("SEARCH_MODEL_EXTRA_KEY", searchModel));
    }
}
