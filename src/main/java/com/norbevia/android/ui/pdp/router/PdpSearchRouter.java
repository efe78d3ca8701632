/*
 * Two-step navigation to another property's page: setParams stores the property, search, source,
 * trip planner flag and alternative rooms, and navigate then opens the page from the given
 * activity.
 */
package com.norbevia.android.ui.pdp.router;

import android.app.Activity;

import com.norbevia.android.logic.api.search.model.AlternativeRoom;
import com.norbevia.android.logic.pdp.PropertyDetailsPageParams;
import com.norbevia.android.logic.search.result.model.SearchParamDTO;

import java.util.List;

/**
 * Opens another property's page (an alternative's rooms) with the search.
 */
public interface PdpSearchRouter {

    void setParams(PropertyDetailsPageParams params, SearchParamDTO searchParams, String source, boolean fromTripPlanner,
                   List<AlternativeRoom> alternativeRooms);

    void navigate(Activity activity);
}
