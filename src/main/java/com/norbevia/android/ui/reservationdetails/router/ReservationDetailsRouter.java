package com.norbevia.android.ui.reservationdetails.router;

import android.app.Activity;
import android.content.Intent;

import com.norbevia.android.logic.reservationdetails.reservation.ReservationDetails2;
import com.norbevia.android.logic.reservationdetails.reservation.ReservationDetailsParams;
import com.norbevia.android.presentation.reservationdetails.main.router.ReservationDetailsActivity;
import com.norbevia.android.ui.common.IntentExtraKey;

/**
 * Opens the reservation details screen for a reservation: the reservation under TRIP_DETAILS_MODEL
 * and its details' parameters under PARAMETERS (both of which that screen reads), with the extras
 * and flags set on it before.
 */
public class ReservationDetailsRouter {

    private final Intent intent = new Intent();

    public void putExtra(String key, String value) {
        intent.putExtra(key, value);
    }

    /**
     * The details screen replaces the screens above an open one instead of stacking a new one.
     */
    public void clearBackStack() {
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    }

    public void setParams(ReservationDetails2 reservation) {
        intent.putExtra(IntentExtraKey.TRIP_DETAILS_MODEL.getKey(), reservation);
        intent.putExtra(IntentExtraKey.PARAMETERS.getKey(), new ReservationDetailsParams(reservation));
    }

    public void navigate(Activity activity) {
        intent.setClass(activity, ReservationDetailsActivity.class);
        activity.startActivity(intent);
    }
}
