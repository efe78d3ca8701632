package com.norbevia.android.util;

import com.norbevia.android.logic.time.TimeProvider;

import java.util.Calendar;

/**
 * Comparisons of days: a time's midnight, and how a day lies to the provider's today.
 */
public final class DateUtils {

    private DateUtils() {
    }

    /**
     * Midnight at the start of the time's day, in the device's time zone; null is the epoch.
     */
    public static long startOfDay(Long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis == null ? 0L : millis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * -1 when the time lies before the start of today, 0 when it is today's midnight, 1 when later.
     */
    public static long compareToNow(long millis, TimeProvider timeProvider) {
        return Long.compare(millis, startOfDay(timeProvider.now()));
    }

    /**
     * Moves the calendar to the last millisecond of its day (23:59:59.999).
     */
    public static void setEndOfDay(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
    }

    /**
     * The time from now until the given time, in milliseconds (negative when it is past).
     */
    public static long calculateDifference(long millis, TimeProvider timeProvider) {
        return millis - timeProvider.now();
    }
}
