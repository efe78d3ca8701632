/*
 * Builds a "last updated" line by appending a formatted timestamp, or a dash when no time is
 * known, to a label supplied by the caller.
 */
package com.norbevia.android.modules.reservation.common.helper;

import java.text.DateFormat;
import java.util.Date;

public final class ReservationMessageFormatter {

    private static final String EMPTY_DATE = "-";

    private ReservationMessageFormatter() {
    }

    public static String formatLastUpdateMessage(long lastUpdatedTime, String messageText) {
        String date;

        // Zero means no update time; for example, (0, "Updated") returns "Updated -". Other values
        // are epoch milliseconds, formatted in the default locale's date-time style.
        if (lastUpdatedTime != 0) {
            date = DateFormat.getDateTimeInstance().format(new Date(lastUpdatedTime));
        } else {

            date = EMPTY_DATE;
        }

        return messageText + " " + date;
    }

    public static String formatLastUpdateMessage(String lastUpdatedTime, String messageText) {

        long date = 0;

        // Null becomes 0 and so prints the dash; a non-numeric string makes Long.parseLong throw
        // NumberFormatException.
        if (lastUpdatedTime != null) {
            date = Long.parseLong(lastUpdatedTime);
        }
        return formatLastUpdateMessage(date, messageText);
    }

}
