package com.norbevia.android.util;

import com.norbevia.android.common.util.DateUtils;
import com.norbevia.android.logic.time.TimeProvider;

import java.util.Calendar;
import java.util.Date;

/**
 * Day arithmetic on dates: today's midnight, whole days between two times, days added to a date.
 */
public final class DateUtil {

    private DateUtil() {
    }

    /**
     * Midnight at the start of the provider's today.
     */
    public static Date today(TimeProvider timeProvider) {
        Calendar calendar = timeProvider.getCalendar();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    public static long daysBetween(long from, long to) {
        return DateUtils.daysBetween(from, to);
    }

    /**
     * The date the given number of calendar days later (earlier when negative), same time of day.
     */
    public static Date addDays(Date date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_YEAR, days);
        return calendar.getTime();
    }
}
