package com.norbevia.android.presentation.travelguide.hub.router;

import android.app.Activity;
import android.content.Intent;

import com.norbevia.android.logic.api.reservation.details.model.remote.model.ReservationDetails;
import com.norbevia.android.ui.common.IntentExtraKey;

/**
 * Opens the travel guide hub (by class name) for a reservation, tagged with the screen that opens
 * it (the hub reads the tag under FROM_CLASS_NAME to go back rather than forward).
 */
public class TravelGuideRouter {

    private ReservationDetails reservationDetails;
    private String tag;

    public TravelGuideRouter createNavigation(ReservationDetails reservationDetails) {
        this.reservationDetails = reservationDetails;
        this.tag = null;
        return this;
    }

    public TravelGuideRouter setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public void navigate(Activity activity) {
        Intent intent = new Intent()
                .setClassName(activity, "com.norbevia.android.presentation.travelguide.hub.router.TravelGuideHubActivity")
                .putExtra(IntentExtraKey.TRIP_DETAILS_MODEL.getKey(), reservationDetails)
                .putExtra(IntentExtraKey.FROM_CLASS_NAME.getKey(), tag);
        activity.startActivity(intent);
    }
}
