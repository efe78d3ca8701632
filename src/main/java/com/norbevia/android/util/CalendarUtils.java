/*
 * Compares calendars field by field: isSameDay and isSameMonth match era and year, then day of
 * year or month. isInRange instead reduces each calendar to a yearly key and compares those keys.
 */
package com.norbevia.android.util;

import java.util.Calendar;

/**
 * Day-level comparisons of calendars; the time of day is ignored. A null calendar matches nothing.
 */
public final class CalendarUtils {

    private CalendarUtils() {
    }

    public static boolean isSameDay(Calendar first, Calendar second) {
        return first != null && second != null
                && first.get(Calendar.ERA) == second.get(Calendar.ERA)
                && first.get(Calendar.YEAR) == second.get(Calendar.YEAR)
                && first.get(Calendar.DAY_OF_YEAR) == second.get(Calendar.DAY_OF_YEAR);
    }

    public static boolean isSameMonth(Calendar first, Calendar second) {
        return first != null && second != null
                && first.get(Calendar.ERA) == second.get(Calendar.ERA)
                && first.get(Calendar.YEAR) == second.get(Calendar.YEAR)
                && first.get(Calendar.MONTH) == second.get(Calendar.MONTH);
    }

    /**
     * True when day falls on start, on end or on a day between them.
     */
    public static boolean isInRange(Calendar day, Calendar start, Calendar end) {
        if (day == null || start == null || end == null) {
            return false;
        }
        // Inclusive at both ends; when start is after end, no day matches.
        return dayKey(day) >= dayKey(start) && dayKey(day) <= dayKey(end);
    }

    public static boolean isWeekend(Calendar day) {
        int dayOfWeek = day.get(Calendar.DAY_OF_WEEK);
        return dayOfWeek == Calendar.SATURDAY || dayOfWeek == Calendar.SUNDAY;
    }

    private static long dayKey(Calendar calendar) {
        // Year times 1000 plus day of year keeps days in order because day of year never exceeds
        // 366; for example, 2024 day 60 gives 2024060. Era is not part of the key.
        return calendar.get(Calendar.YEAR) * 1000L + calendar.get(Calendar.DAY_OF_YEAR);
    }
}
