package com.norbevia.android.modules.reservation.shared.presenter.util;

import java.text.DateFormat;
import java.util.Date;

/**
 * The "last updated" line of saved reservations.
 */
public final class LastUpdatedFormatter {

    private LastUpdatedFormatter() {
    }

    /**
     * @param label the line's label, as "Last updated:"
     * @return the label and the time, or nothing when the time is unknown
     */
    public static String format(String lastUpdated, String label) {
        if (lastUpdated == null || lastUpdated.trim().length() == 0) {
            return "";
        }
        return label + " " + lastUpdated;
    }

    /**
     * @param time when the reservations were kept, in milliseconds; 0 when they never were
     * @return the label and the date and time, or nothing when the time is unknown
     */
    public static String format(long time, String label) {
        if (time == 0) {
            return "";
        }
        return label + " " + DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(new Date(time));
    }
}
