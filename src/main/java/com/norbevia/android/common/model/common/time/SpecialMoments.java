/*
 * Derives fixed times on the current day from an injected CurrentTimeProvider. Each public method
 * clones the provider's Calendar, sets the hour, and zeroes the smaller fields through
 * clearMinutesAndSeconds. The date, time zone and locale therefore come from the provider, while
 * the provider's own Calendar is left untouched. getTomorrowMidnight reuses getTodayMidnight and
 * adds a day.
 */
package com.norbevia.android.common.model.common.time;

import java.util.Calendar;

/**
 * Calculates the given moments in time:<br />
 * - today 00:00<br />
 * - today 05:00<br />
 * - today 23:00<br />
 * - tomorrow 00:00
 */
public final class SpecialMoments {

    private static final int TIME_11_PM = 23;
    private static final int TIME_5_AM = 5;
    private final CurrentTimeProvider timeProvider;

    /**
     * @param currentTimeProvider {@link CurrentTimeProvider provider} for the current time, e.g.
     *                            {@link CurrentTimeProviderImpl}.
     */
    public SpecialMoments(final CurrentTimeProvider currentTimeProvider) {
        this.timeProvider = currentTimeProvider;
    }

    /**
     * @return today 00:00.
     */
    public final Calendar getTodayMidnight() {
        // Cloning keeps the provider's Calendar unchanged even if it hands out a shared instance.
        Calendar todayMidnight = (Calendar) timeProvider.getCurrentTime().clone();
        todayMidnight.set(Calendar.HOUR_OF_DAY, 0);
        clearMinutesAndSeconds(todayMidnight);

        return todayMidnight;
    }

    /**
     * @return today 05:00.
     */
    public final Calendar getToday5AM() {
        Calendar today5AM = (Calendar) timeProvider.getCurrentTime().clone();
        today5AM.set(Calendar.HOUR_OF_DAY, TIME_5_AM);
        clearMinutesAndSeconds(today5AM);

        return today5AM;
    }

    /**
     * @return today 11 PM.
     */
    public final Calendar getToday11PM() {
        Calendar today11PM = (Calendar) timeProvider.getCurrentTime().clone();
        today11PM.set(Calendar.HOUR_OF_DAY, TIME_11_PM);
        clearMinutesAndSeconds(today11PM);

        return today11PM;
    }

    /**
     * @return tomorrow's date - midnight.
     */
    public final Calendar getTomorrowMidnight() {
        Calendar tomorrowMidnight = getTodayMidnight();
        // add carries into the month and year, so 31 December 00:00 becomes 1 January 00:00 of the
        // next year.
        tomorrowMidnight.add(Calendar.DATE, 1);
        return tomorrowMidnight;
    }

    /**
     * Zeroes every field below the hour; without it, a current time of 14:37:12 would make
     * getToday5AM return 05:37:12.
     */
    private static void clearMinutesAndSeconds(Calendar calendar) {
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }
}
