/*
 * Holds the target property's params and search between setParams and navigate, then opens the
 * property page for them. setParams must come first, because navigate reads params and would throw
 * on a null.
 */
package com.norbevia.android.ui.pdp.router;

import android.app.Activity;
import android.content.Intent;

import com.norbevia.android.logic.api.search.model.AlternativeRoom;
import com.norbevia.android.logic.pdp.PropertyDetailsPageParams;
import com.norbevia.android.logic.search.result.model.SearchParamDTO;
import com.norbevia.android.ui.common.IntentExtraKey;

import java.util.List;

/**
 * Opens another property's page (the property page, by class name, as the results page opens it)
 * with its alternative rooms and the search.
 */
public class PdpSearchNavigator implements PdpSearchRouter {

    static final String PDP = "com.norbevia.android.presentation.pdp.main.base.router.PDPActivity";

    private PropertyDetailsPageParams params;
    private SearchParamDTO searchParams;
    private boolean fromTripPlanner;

    @Override
    public void setParams(PropertyDetailsPageParams params, SearchParamDTO searchParams, String source, boolean fromTripPlanner,
                          List<AlternativeRoom> alternativeRooms) {
        // Only five values are set on the builder: the property id, room count, search model and
        // form history taken from the given params, plus the alternative rooms passed in.
        this.params = new PropertyDetailsPageParams.Builder()
                .setPropertyId(params.getPropertyId())
                .setRoomCount(params.getRoomCount())
                .setSearchModel(params.getSearchModel())
                .setSearchFormHistory(params.getSearchFormHistory())
                .setAlternativeRooms(alternativeRooms)
                .build();
        this.searchParams = searchParams;
        this.fromTripPlanner = fromTripPlanner;
    }

    @Override
    public void navigate(Activity activity) {
        // The property id also goes under "hotelId" and the trip planner flag under
        // "FROM_TRIP_PLANNER_TAB"; the page opens only if it is declared.
        PdpScreenNavigator.open(activity, new Intent().setClassName(activity, PDP)
                .putExtra("hotelId", params.getPropertyId())
                .putExtra(PdpScreenNavigator.PDP_INPUT_PARAMS, params)
                .putExtra(IntentExtraKey.SEARCH_PARAMS.getKey(), searchParams)
                .putExtra("FROM_TRIP_PLANNER_TAB", fromTripPlanner));
    }
}
