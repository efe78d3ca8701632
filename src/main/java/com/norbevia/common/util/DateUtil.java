package com.norbevia.common.util;

import java.util.TimeZone;

/**
 * This class provides utility methods to manipulate dates objects.
 * 
 */
public final class DateUtil {

    /**
     * 24 * 60 * 60 * 1000.
     */
    private static final int ONE_DAY_IN_MILLIS = 86400000;

    // static utility class - constructor is private and not used
    private DateUtil() {
    }

    /**
     * Returns number of days until given date.
     * 
     * @param date
     *            Long value of date millis
     * @return Number of days left from now until given date
     */
    public static long computeDaysLeft(long date) {
        long daysInFuture = convertToDays(date);
        long now = convertToDays(System.currentTimeMillis());

        // Negative for dates in the past.
        return daysInFuture - now;
    }

    /**
     * Returns the number of days between two dates.
     * 
     * @param dateOne
     *            First date in millis.
     * @param dateTwo
     *            Second date in millis.
     * @return The absolute number of days between the dates, employing the device timezone.
     */
    public static long computeDaysBetween(long dateOne, long dateTwo) {
        long dateOneInDays = convertToDays(dateOne);
        long dateTwoInDays = convertToDays(dateTwo);
        return Math.abs(dateOneInDays - dateTwoInDays);
    }

    private static long convertToDays(long date) {
        // Whole local days since the epoch, so only local midnight counts: 23:00 and 01:00 the
        // next day are 1 day apart.
        return translateWithOffset(date) / ONE_DAY_IN_MILLIS;
    }

    private static long translateWithOffset(long date) {
        // Adding the default zone's offset at that instant moves day boundaries to local midnight,
        // daylight saving included.
        return TimeZone.getDefault().getOffset(date) + date;
    }

}
