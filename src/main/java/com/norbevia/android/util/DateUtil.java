package com.norbevia.android.util;

import com.norbevia.android.common.util.DateUtils;
import com.norbevia.android.logic.time.TimeProvider;

import java.util.Calendar;
import java.util.Date;

/**
 * Date helpers of the search model. Day counts are whole local calendar days, as in
 * {@link DateUtils}.
 */
public final class DateUtil {

    private DateUtil() {
    }

    /**
     * Today at local midnight, by the given clock.
     */
    public static Date today(TimeProvider timeProvider) {
        Calendar calendar = timeProvider.getCalendar();
        return new Date(DateUtils.stripTime(calendar.getTimeInMillis()));
    }

    /**
     * Days from the first instant to the second: positive when the second is later.
     */
    public static long daysBetween(long from, long to) {
        return DateUtils.daysBetween(from, to);
    }

    public static Date addDays(Date date, int days) {
        return DateUtils.addDays(date, days);
    }

}
