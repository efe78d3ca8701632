/*
 * Keeps the trip planner's list of suggestion items and publishes it through a LiveData. Loading
 * goes through the SessionReloader. loadTrips and refreshTrips may reload first, then call
 * fetchTrips, which hands this object to manager.loadTrips so the result comes back in
 * onTripsLoaded. The trips field is set in the constructor and on every load and is never null.
 * The same list instance is what observers receive, so removeTrip and insertTrip edit it in place
 * and set it again to notify them.
 */
package com.norbevia.android.presentation.planner.model;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import com.a.a.i;
import com.norbevia.android.util.ValidationUtils;
import com.norbevia.android.logic.planner.loader.SessionReloader;
import com.norbevia.android.logic.planner.loader.TripListSource;
import com.norbevia.android.logic.planner.repository.TripListRepository;
import com.norbevia.android.logic.planner.model.SuggestionItem;
import com.norbevia.android.logic.planner.model.TripListResult;
import com.norbevia.android.logic.api.shortlist.ShortlistRepository;
import com.norbevia.android.logic.network.NetworkConnectionStatus;
import com.norbevia.android.logic.omniture.tracker.TripPlannerTracker;
import com.norbevia.android.logic.user.UserSession;
import com.norbevia.android.presentation.common.model.BaseModel;

import java.util.ArrayList;
import java.util.List;

public class TripPlannerModelImpl extends BaseModel implements TripListRepository, TripPlannerModel {

    private final SessionReloader manager;
    private final UserSession session;
    private final ShortlistRepository shortlist;
    private final NetworkConnectionStatus networkStatus;
    private final TripPlannerTracker tracker;

    private final MutableLiveData<List<SuggestionItem>> tripsLiveData;

    private List<SuggestionItem> trips;

    public TripPlannerModelImpl(SessionReloader manager, TripPlannerTracker tracker, UserSession session, ShortlistRepository shortlist,
            NetworkConnectionStatus networkStatus) {
        this.manager = manager;
        this.tracker = tracker;
        this.session = session;
        this.shortlist = shortlist;
        this.networkStatus = networkStatus;
        tripsLiveData = new MutableLiveData<>();
        trips = new ArrayList<>();
    }

    /**
     * Online, the FREQUENT source is reloaded first and the fetch runs as its callback. Offline,
     * the fetch runs at once without a reload.
     */
    @Override
    public void loadTrips() {
        if (networkStatus.isConnected()) {
            manager.reload(TripListSource.FREQUENT, this::fetchTrips);
        } else {
            fetchTrips();
        }
    }

    @Override
    public void onTripsLoaded(TripListResult result) {
        c.a.a_2.b("Trip Planner list retrieved");
        // An empty result is replaced by a new empty list before it is stored and
        // published.
        trips = ValidationUtils.isEmpty(result.getTrips()) ? new ArrayList<>() : result.getTrips();
        tripsLiveData.setValue(trips);

        // Tracking uses the result's own data and context, and runs after observers already have
        // the new list.
        tracker.trackTripList(result.getTrackingData(), result.getTrackingContext());
    }

    /**
     * Changes only the in-memory list and its observers. The reloader and shortlist are told
     * nothing here, which is deleteTrip's job.
     */
    @Override
    public void removeTrip(String tripId) {
        SuggestionItem trip = i.a(trips).a((com.a.a.a.l<SuggestionItem>) item -> matchesTripId(tripId, item)).e().b();
        trips.remove(trip);
        tripsLiveData.setValue(trips);
    }

    private static boolean matchesTripId(String tripId, SuggestionItem trip) {
        return trip.getTrip().getTripId().equals(tripId);
    }

    /**
     * index must lie between 0 and the list size inclusive, as List.add requires. With three
     * trips, 3 appends and 4 throws IndexOutOfBoundsException.
     */
    @Override
    public void insertTrip(SuggestionItem trip, int index) {
        trips.add(index, trip);
        tripsLiveData.setValue(trips);
    }

    /**
     * Tracks the deletion and removes the id from the shortlist unless SessionReloader reports it
     * as a local id. It then always asks the reloader to delete the trip. The in-memory list is
     * left untouched for removeTrip to change.
     */
    @Override
    public void deleteTrip(SuggestionItem trip) {
        tracker.trackTripDeleted();
        String tripId = trip.getTrip().getTripId();
        if (!SessionReloader.isLocalTripId(tripId)) {
            shortlist.removeFromShortlist(tripId);
        }
        manager.deleteTrip(tripId);
    }

    /**
     * Unlike loadTrips, this forces a reload whatever the network state before fetching.
     */
    @Override
    public void refreshTrips() {
        manager.forceReload(this::fetchTrips);
    }

    private void fetchTrips() {
        manager.loadTrips(this);
    }

    @Override
    public LiveData<List<SuggestionItem>> getTripsLiveData() {
        return tripsLiveData;
    }

    @Override
    public boolean isUserSignedIn() {
        return session.isSignedIn();
    }
}
