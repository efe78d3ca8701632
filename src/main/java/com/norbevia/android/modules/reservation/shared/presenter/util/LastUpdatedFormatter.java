package com.norbevia.android.modules.reservation.shared.presenter.util;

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
}
