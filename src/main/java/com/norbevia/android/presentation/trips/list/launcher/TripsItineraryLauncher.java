package com.norbevia.android.presentation.trips.list.launcher;

import android.app.Activity;
import android.content.Intent;

import com.norbevia.android.presentation.common.navigation.NavigationTarget;
import com.norbevia.android.presentation.reservation.details.retriever.ReservationDetailsRetriever;
import com.norbevia.android.ui.common.IntentExtraKey;

/**
 * Opens the trips list on one itinerary: the list screen (by class name) gets the itinerary's id,
 * and whether to show the signed-in snackbar; where no screen answers, nothing opens.
 */
public class TripsItineraryLauncher {

    private final Activity activity;
    private final String itineraryId;
    /**
     * The asking screen's details retriever, which holds the itinerary's stored details.
     */
    private final ReservationDetailsRetriever detailsRetriever;
    private boolean showSnackbar;

    public TripsItineraryLauncher(Activity activity, String itineraryId, ReservationDetailsRetriever detailsRetriever) {
        this.activity = activity;
        this.itineraryId = itineraryId;
        this.detailsRetriever = detailsRetriever;
    }

    public void setShowSnackbar(boolean showSnackbar) {
        this.showSnackbar = showSnackbar;
    }

    public void launch() {
        new NavigationTarget(activity, new Intent()
                .setClassName(activity, "com.norbevia.android.modules.reservation.list.presenter.ReservationListActivity")
                .putExtra(IntentExtraKey.RESERVATION_ITINERARY_ID.getKey(), itineraryId)
                .putExtra(IntentExtraKey.SIGN_IN_SNACKBAR.getKey(), showSnackbar), false)
                .navigate();
    }
}
