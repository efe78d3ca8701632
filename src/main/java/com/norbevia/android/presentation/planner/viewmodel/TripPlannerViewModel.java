/*
 * Interface for the trip planner screen's view model: navigation actions, the TripItem rows from
 * getIxnoLor, trip edits matching the model's, a refresh and whether any trips exist.
 */
package com.norbevia.android.presentation.planner.viewmodel;

import android.arch.lifecycle.e;
import android.databinding.h;

import com.norbevia.android.logic.planner.model.SuggestionItem;
import com.norbevia.android.presentation.common.widget.trips.TripItem;
import com.norbevia.android.presentation.planner.router.TripPlannerActions;

import java.util.List;

public interface TripPlannerViewModel extends e, h {

    TripPlannerActions getNavigator();

    List<TripItem> getIxnoLor();

    void removeTrip(String tripId);

    void insertTrip(SuggestionItem trip, int index);

    void deleteTrip(SuggestionItem trip);

    void refresh();

    boolean hasTrips();

}
