package com.norbevia.android.ui.reservation.navigation;

import android.app.Activity;
import android.content.Intent;

import com.norbevia.android.logic.api.search.model.DestinationParams;
import com.norbevia.android.logic.search.model.SearchModel;
import com.norbevia.android.logic.search.model.SearchModelBuilder;
import com.norbevia.android.ui.common.IntentExtraKey;

/**
 * Opens the search form on a search (the add-more-nights page's navigator): init with the search
 * and the hotel's name, which the form shows as the destination; prepare; then open from a screen.
 */
public class NetworkState {

    private static final String SEARCH_FORM = "com.norbevia.android.presentation.search.form.router.SearchFormActivity";

    private SearchModel searchModel;
    private String hotelName;
    private Intent intent;

    public void init(SearchModel searchModel, String hotelName) {
        this.searchModel = searchModel;
        this.hotelName = hotelName;
    }

    /**
     * The form's intent: the search, with the hotel's name as its destination's name.
     */
    public void prepare() {
        DestinationParams destination = new DestinationParams(searchModel.getDestinationData());
        destination.setDestinationName(hotelName);
        SearchModel search = new SearchModelBuilder(searchModel).setDestinationData(destination).build();
        intent = new Intent().putExtra(IntentExtraKey.SEARCH_MODEL_EXTRA_KEY.getKey(), search);
    }

    public void openFrom(Activity activity) {
        activity.startActivity(intent.setClassName(activity, SEARCH_FORM));
    }
}
