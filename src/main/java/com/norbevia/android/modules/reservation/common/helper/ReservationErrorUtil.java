/*
 * Turns failed reservation requests into dialogs on the given activity. Both methods check in the
 * same order: an empty error list or any connectivity code shows the generic network dialog.
 * Otherwise an auto sign-in failure shows an alert whose listener opens the sign-in screen, and
 * any other error shows an alert with a message. The form path builds that message from the result
 * and falls back to the network dialog if the message is empty. The details path shows the error
 * list's string form.
 */
package com.norbevia.android.modules.reservation.common.helper;

import android.app.Activity;

import com.norbevia.android.R;
import com.norbevia.android.modules.common.navigation.listener.StartSignInActivityListener;
import com.norbevia.android.modules.common.presenter.dialog.DialogFactory;
import com.norbevia.android.modules.reservation.form.presenter.error.ReservationFormErrorMessageBuilder;
import com.norbevia.common.model.common.error.ErrorCodes;
import com.norbevia.common.model.reservation.details.remote.ReservationDetailsRequestContext;
import com.norbevia.common.model.reservation.list.local.ReservationFormErrorCode;
import com.norbevia.common.model.reservation.list.local.ReservationFormResult;
import com.norbevia.common.util.Validation;

import java.util.List;

public final class ReservationErrorUtil {

    private ReservationErrorUtil() {
    }

    public static void handleReservationFormError(ReservationFormResult formResult, Activity activity) {
        List<ReservationFormErrorCode> errors = formResult.getErrors();

        // Checked first, so a list holding both a network code and AUTO_SIGNIN_ERROR shows only
        // the network dialog.
        if (Validation.empty(errors)
                || errors.contains(ReservationFormErrorCode.REMOTE_SERVICE_ACCESS_PROBLEM)
                || errors.contains(ReservationFormErrorCode.URI_SYNTAX_ERROR)) {

            DialogFactory.showNetworkErrorDialog(activity);
        } else {
            if (errors.contains(ReservationFormErrorCode.AUTO_SIGNIN_ERROR)) {
                DialogFactory.showAlertDialog(activity, activity.getString(R.string.common_alert_title), activity
                        .getString(R.string.common_auto_signin_dialog_message), new StartSignInActivityListener(
                        activity, false));
            } else {
                // Reached only when no network or sign-in code is present; if the builder produces
                // no text for these codes, the network dialog is shown instead of an empty alert.
                String errorMsg = ReservationFormErrorMessageBuilder.build(activity, formResult);
                if (Validation.empty(errorMsg)) {
                    DialogFactory.showNetworkErrorDialog(activity);
                } else {
                    DialogFactory.showAlertDialog(activity, activity.getString(R.string.common_alert_title), errorMsg);
                }
            }
        }
    }

    public static void handleReservationDetailsError(ReservationDetailsRequestContext requestContext, Activity activity) {
        List<ErrorCodes> errors = requestContext.getErrors();
        // Unlike the form path, CONNECTION_ERROR is also routed to the network dialog here.
        if (Validation.empty(errors)
                || errors.contains(ErrorCodes.CONNECTION_ERROR)
                || errors.contains(ErrorCodes.REMOTE_SERVICE_ACCESS_PROBLEM) || errors
                    .contains(ErrorCodes.URI_SYNTAX_ERROR)) {

            DialogFactory.showNetworkErrorDialog(activity);
        } else {
            
            if (errors.contains(ErrorCodes.AUTO_LOGIN_ERROR)) {
                
                DialogFactory.showAlertDialog(activity, activity.getString(R.string.common_alert_title), activity
                        .getString(R.string.common_auto_signin_dialog_message), new StartSignInActivityListener(
                        activity, false));
            } else {
                // The message text is the list's own toString form rather than a built message.
                DialogFactory.showAlertDialog(activity, activity.getString(R.string.common_alert_title), errors
                        .toString());
            }

        }

    }

}
