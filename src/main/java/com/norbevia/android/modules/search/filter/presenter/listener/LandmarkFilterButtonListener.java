/*
 * Starts the landmark filter screen for a result when the button is clicked. It hands over the
 * current search params, the search result and the map flag under fixed extra keys. The launch
 * uses request code 2, which the other filter listeners do not use (they use 1 and 3).
 */
package com.norbevia.android.modules.search.filter.presenter.listener;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.norbevia.android.modules.search.form.model.SearchModel;
import com.norbevia.android.modules.search.landmarks.presenter.LandmarkFilterActivity;
import com.norbevia.common.model.search.HotelSearchResult;

/**
 * Landmark filter button listener.
 */
public class LandmarkFilterButtonListener implements View.OnClickListener {

    private final SearchModel searchParams;
    private final HotelSearchResult searchResult;
    private final Activity activity;
    private final boolean searchForMap;

    public LandmarkFilterButtonListener(Activity activity, SearchModel searchParams, HotelSearchResult searchResult,
            boolean searchForMap) {
        this.activity = activity;
        this.searchParams = searchParams;
        this.searchResult = searchResult;
        this.searchForMap = searchForMap;
    }

    @Override
    public void onClick(View v) {
        // The application context only names the target class; the launch goes through the
        // activity so the result comes back to it.
        Intent newIntent = new Intent(activity.getApplicationContext(), LandmarkFilterActivity.class);

        // pass search param
        newIntent.putExtra("hotel_search_params", searchParams);
        newIntent.putExtra("hotel_search_result", searchResult);
        newIntent.putExtra("hotel_search_map", searchForMap);

        // start filter activity
        activity.startActivityForResult(newIntent, 2);
    }
}
