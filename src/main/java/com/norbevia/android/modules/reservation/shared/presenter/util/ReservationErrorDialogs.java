package com.norbevia.android.modules.reservation.shared.presenter.util;

import android.app.Activity;

import com.norbevia.android.R;
import com.norbevia.android.common.model.reservation.details.remote.ReservationDetailsRequestContext;
import com.norbevia.android.modules.common.presenter.dialog.ErrorDialogs;

/**
 * The error alerts of the reservation screens.
 */
public final class ReservationErrorDialogs {

    private ReservationErrorDialogs() {
    }

    /**
     * There is no connection, and nothing saved to show.
     */
    public static void showConnectionError(Activity activity) {
        ErrorDialogs.showError(activity, false, activity.getString(R.string.res_err_p_connection_error));
    }

    /**
     * The details request failed: the server's reason when it gave one, else the general error.
     */
    public static void showRequestError(ReservationDetailsRequestContext requestContext, Activity activity) {
        String message = null;
        if (requestContext.getReservationResult() != null && requestContext.getReservationResult().getErrorObject() != null
                && requestContext.getReservationResult().getErrorObject().getErrors() != null
                && !requestContext.getReservationResult().getErrorObject().getErrors().isEmpty()) {
            message = String.valueOf(requestContext.getReservationResult().getErrorObject().getErrors().get(0));
        }
        ErrorDialogs.showError(activity, false, message);
    }
}
