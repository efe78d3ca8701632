package app.base.lib.logic.reservation.card.common.model;

import android.content.Context;
import android.text.format.DateFormat;

import com.norbevia.android.logic.api.reservation.common.model.Reservation;

import java.util.Date;

/**
 * Formats a reservation for its home screen card: the stay's dates, check-in to check-out, in the
 * device's medium date format (none where a date is missing).
 */
public class ReservationCardHelper {

    public String formatDates(Context context, Reservation reservation) {
        if (reservation.getCheckInDate() == null || reservation.getCheckOutDate() == null) {
            return "";
        }
        java.text.DateFormat format = DateFormat.getMediumDateFormat(context);
        return format.format(new Date(reservation.getCheckInDate())) + " - " + format.format(new Date(reservation.getCheckOutDate()));
    }
}
