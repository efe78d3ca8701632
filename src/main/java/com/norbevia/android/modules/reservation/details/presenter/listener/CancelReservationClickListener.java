package com.norbevia.android.modules.reservation.details.presenter.listener;

import android.app.Activity;
import android.view.View;

import com.norbevia.android.common.model.reservation.details.remote.ReservationDetails;
import com.norbevia.android.logic.api.reservation.details.model.remote.ReservationCancelRequestParams;
import com.norbevia.android.ui.cancel.reservation.router.CancelReservationRouter;

/**
 * Opens the cancel page of the booking: it is asked for with the booking's itinerary and
 * confirmation numbers and the guest's last name (as the reservation holds it, encrypted).
 */
public class CancelReservationClickListener implements View.OnClickListener {

    private final Activity activity;

    private final String encryptedLastName;

    private final ReservationDetails reservationDetails;

    public CancelReservationClickListener(Activity activity, String encryptedLastName, ReservationDetails reservationDetails) {
        this.activity = activity;
        this.encryptedLastName = encryptedLastName;
        this.reservationDetails = reservationDetails;
    }

    @Override
    public void onClick(View view) {
        CancelReservationRouter.open(activity, new ReservationCancelRequestParams(encryptedLastName, reservationDetails.getItineraryId(),
                reservationDetails.getConfirmationNo(), null));
    }
}
