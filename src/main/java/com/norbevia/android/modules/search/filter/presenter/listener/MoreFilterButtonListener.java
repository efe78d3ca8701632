/*
 * Starts the more-filters screen for a result when the button is clicked. It passes the current
 * search params, the search result and the map flag under the same extra keys as the landmark
 * listener. The launch uses request code 1 so the hosting activity can tell this result apart.
 */
package com.norbevia.android.modules.search.filter.presenter.listener;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.norbevia.android.modules.search.form.model.SearchModel;
import com.norbevia.android.modules.search.morefilters.presenter.MoreFiltersActivity;
import com.norbevia.common.model.search.HotelSearchResult;

/**
 * More filter button listener.
 */
public class MoreFilterButtonListener implements View.OnClickListener {

    private final SearchModel searchParams;
    private final HotelSearchResult searchResult;
    private final Activity activity;
    private final boolean searchForMap;

    public MoreFilterButtonListener(Activity activity, SearchModel searchModel, HotelSearchResult searchResult,
            boolean searchForMap) {
        this.activity = activity;
        this.searchParams = searchModel;
        this.searchResult = searchResult;
        this.searchForMap = searchForMap;
    }

    @Override
    public void onClick(View v) {
        // Only the class comes from the application context; starting through the activity routes
        // the result back to it.
        Intent newIntent = new Intent(activity.getApplicationContext(), MoreFiltersActivity.class);

        // pass search param
        newIntent.putExtra("hotel_search_params", searchParams);
        newIntent.putExtra("hotel_search_result", searchResult);
        newIntent.putExtra("hotel_search_map", searchForMap);

        // start filter activity
        activity.startActivityForResult(newIntent, 1);
    }
}
