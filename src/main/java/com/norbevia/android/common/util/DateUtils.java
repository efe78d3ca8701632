package com.norbevia.android.common.util;

import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * Date helpers. Day counts are whole local calendar days: dates are cut to local midnight before
 * they are compared, so 23:00 and 01:00 the next day are one day apart.
 */
public final class DateUtils {

    private DateUtils() {
    }

    public static Date getCurrentDate() {
        return new Date();
    }

    /**
     * Today at local midnight.
     */
    public static Date getToday() {
        return new Date(stripTime(System.currentTimeMillis()));
    }

    public static Date addDays(Date date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_YEAR, days);
        return calendar.getTime();
    }

    /**
     * The given instant cut to local midnight of its day.
     */
    public static long stripTime(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    public static long fromMillis(Long millis) {
        return millis;
    }

    public static long toMillis(long millis) {
        return millis;
    }

    /**
     * Days from the first date to the second: positive when the second is later.
     */
    public static long daysBetween(long from, long to) {
        // Rounded, so a daylight saving change between the two midnights does not lose a day.
        return Math.round((stripTime(to) - stripTime(from)) / (double) TimeUnit.DAYS.toMillis(1));
    }

    public static long getDaysBetween(long from, long to) {
        return daysBetween(from, to);
    }

    /**
     * Days from today to the given date: negative for past days, 0 for today.
     */
    public static long daysFromToday(long millis) {
        return daysBetween(System.currentTimeMillis(), millis);
    }

    /**
     * The first instant less the second, in milliseconds.
     */
    public static long difference(long first, long second) {
        return first - second;
    }

    /**
     * The first instant less the second, in whole days (the campaign's referral window is counted
     * in days).
     */
    public static long getDifference(long first, long second) {
        return daysBetween(second, first);
    }
}
