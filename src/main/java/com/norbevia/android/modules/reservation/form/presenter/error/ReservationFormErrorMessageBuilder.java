/*
 * Builds the single user-facing error text for a failed reservation form, turning local error
 * codes into string resources and expanding a remote error into the server's header and messages,
 * one per line.
 */
package com.norbevia.android.modules.reservation.form.presenter.error;

import android.content.Context;

import com.norbevia.android.R;
import com.norbevia.common.model.reservation.list.local.ReservationFormErrorCode;
import com.norbevia.common.model.reservation.list.local.ReservationFormErrorRemoteResult;
import com.norbevia.common.model.reservation.list.local.ReservationFormResult;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ReservationFormErrorMessageBuilder {

    private ReservationFormErrorMessageBuilder() {

    }

    public static String build(Context context, ReservationFormResult input) {

        List<String> errors = new ArrayList<String>();

        // Output order follows the error codes; codes with no case here, such as AUTO_SIGNIN_ERROR
        // or REMOTE_SERVICE_ACCESS_PROBLEM, add no text.
        for (ReservationFormErrorCode errorCode : input.getErrors()) {

            switch (errorCode) {
                case EMPTY_LAST_NAME_FIELD:
                    errors.add(context.getString(R.string.res_for_p_reservationform_lbl_empty_last_name_field_error_text));
                    break;
                case EMPTY_CONFIRMATION_NUMBER_AND_CREDIT_CARD_NUMBER_FIELDS:
                    errors.add(context
                        .getString(R.string.res_for_p_reservationform_lbl_confirmation_credit_card_or_number_missing_error_text));
                    break;
                case REMOTE_SERVICE_REMOTE_ERROR:
                    // A remote error may add several lines or none, depending on the remote result
                    // attached to the input.
                    errors.addAll(buildRemoteErrorMessage(input));
                    break;
                default:
                    break;
            }
        }

        StringBuilder stringBuilder = new StringBuilder();
        Iterator<String> iter = errors.iterator();

        // Joins with a newline only between entries, e.g. messages A and B give A, a newline, then
        // B with no trailing newline; no messages give an empty string.
        while (iter.hasNext()) {

            stringBuilder.append(iter.next());

            if (iter.hasNext()) {
                stringBuilder.append("\n");
            }
        }

        return stringBuilder.toString();
    }

    private static List<String> buildRemoteErrorMessage(ReservationFormResult input) {
        List<String> result = new ArrayList<String>();

        // A null or any other remote result type contributes nothing; when present, the header
        // goes first and the individual messages follow it.
        if (input.getRemoteResult() instanceof ReservationFormErrorRemoteResult) {

            // Do not consider an empty error header to be a valid value
            if (((ReservationFormErrorRemoteResult) input.getRemoteResult()).getErrorHeader() != null
                && !"".equals(((ReservationFormErrorRemoteResult) input.getRemoteResult()).getErrorHeader())) {
                result.add(((ReservationFormErrorRemoteResult) input.getRemoteResult()).getErrorHeader());
            }

            // A null message list is skipped rather than passed to addAll.
            if (((ReservationFormErrorRemoteResult) input.getRemoteResult()).getErrors() != null) {
                result.addAll(((ReservationFormErrorRemoteResult) input.getRemoteResult()).getErrors());
            }
        }
        return result;
    }

}
