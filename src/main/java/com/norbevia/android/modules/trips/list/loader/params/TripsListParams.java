package com.norbevia.android.modules.trips.list.loader.params;

import android.app.Activity;
import android.content.Intent;

import com.norbevia.android.logic.api.reservation.list.model.list.ReservationResult;
import com.norbevia.android.modules.trips.list.TripsListActivity;
import com.norbevia.android.ui.common.IntentExtraKey;

/**
 * How the trips list opens on a booking that a form found: on top of the screen (a running one is
 * brought forward and refreshed), showing the found booking as searched on the form.
 */
public class TripsListParams {

    private final Activity activity;

    public TripsListParams(Activity activity) {
        this.activity = activity;
    }

    public Intent create(ReservationResult result) {
        return new Intent(activity, TripsListActivity.class)
                .putExtra(IntentExtraKey.RESERVATION_RESULT.getKey(), result)
                .putExtra(IntentExtraKey.SEARCHED_ON_RES_FORM.getKey(), true)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }
}
