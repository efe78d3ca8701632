package com.norbevia.android.ui.cancel.reservation.router;

import android.app.Activity;

import com.norbevia.android.logic.api.reservation.details.model.remote.ReservationCancelRequestParams;
import com.norbevia.android.logic.network.reservation.cancel.url.CancelRequestConverter;
import com.norbevia.android.ui.common.navigation.util.ActionBuilder;

/**
 * Opens the cancel page of the booking (or of its segment) that the parameters name.
 */
public final class CancelReservationRouter {

    private CancelReservationRouter() {
    }

    public static boolean open(Activity activity, ReservationCancelRequestParams params) {
        return new ActionBuilder().openCancelUrl(activity, new CancelRequestConverter().convert(null, params)).start();
    }
}
