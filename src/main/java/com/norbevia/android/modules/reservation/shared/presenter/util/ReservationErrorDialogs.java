package com.norbevia.android.modules.reservation.shared.presenter.util;

import android.app.Activity;

import com.norbevia.android.R;
import com.norbevia.android.common.model.reservation.details.remote.ReservationDetailsRequestContext;
import com.norbevia.android.common.model.reservation.list.local.ReservationFormErrorCode;
import com.norbevia.android.common.model.reservation.list.local.ReservationFormResult;
import com.norbevia.android.modules.common.navigation.listener.StartSignInActivityListener;
import com.norbevia.android.modules.common.presenter.dialog.DialogFactory;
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

    /**
     * The reservations could not be had: a user whom the server no longer knows as signed in is
     * asked to sign in again; any other failure gets the general error (closing the screen when
     * asked).
     */
    public static void showFormError(ReservationFormResult formResult, Activity activity, boolean closeScreen) {
        if (formResult.getErrors().contains(ReservationFormErrorCode.AUTO_SIGNIN_ERROR)) {
            DialogFactory.showAlertDialog(activity, activity.getString(R.string.common_alert_title),
                    activity.getString(R.string.common_auto_signin_dialog_message), new StartSignInActivityListener(activity, closeScreen));
        } else {
            ErrorDialogs.showError(activity, closeScreen, null);
        }
    }
}
