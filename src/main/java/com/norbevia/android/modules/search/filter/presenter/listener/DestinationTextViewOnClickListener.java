/*
 * Opens the destination screen for a result when the bound view is clicked. It passes the current
 * search model, a flag marking the request as coming from the filter screen, and the destination
 * id from the filter search response when there is one. The view's context is cast to Activity, so
 * the view must sit inside an Activity.
 */
package com.norbevia.android.modules.search.filter.presenter.listener;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.norbevia.android.modules.search.destination.presenter.DestinationActivity;
import com.norbevia.android.modules.search.form.model.SearchModel;
import com.norbevia.common.model.search.HotelSearchResult;

public class DestinationTextViewOnClickListener implements View.OnClickListener {

    private final SearchModel model;
    private final HotelSearchResult searchResult;

    public DestinationTextViewOnClickListener(SearchModel model, HotelSearchResult searchResult) {
        this.model = model;
        this.searchResult = searchResult;
    }

    @Override
    public void onClick(View view) {
        // open destination screen
        Activity activity = (Activity) view.getContext();
        Intent intent = setupIntent(createIntent(), view);
        // The outcome returns to that activity's onActivityResult under request code 3.
        activity.startActivityForResult(intent, 3);
    }

    private Intent setupIntent(Intent intent, View view) {
        intent.setClass(view.getContext(), DestinationActivity.class);
        intent.putExtra("searchParam", model);
        intent.putExtra("forFilters", true);

        // add destinationID from filter params search response
        if (searchResult.getDestinationId() != null) {
            intent.putExtra("destinationId", searchResult.getDestinationId());
        }
        return intent;
    }

    private Intent createIntent() {
        return new Intent();
    }
}
