/*
 * Turns today and an initial stay into the calendar's fixed data: twelve first-of-month calendars
 * from today's month onward, their titles, and today, check-in and check-out set to midnight.
 * CalendarState compares days against this data, so every calendar here has its time of day
 * cleared.
 */
package com.norbevia.android.presentation.common.widget.datepicker.model.builder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Builds the calendar's months: a year of them from today's month, each with its title (the
 * month format applied to its first day), and the initial check-in and check-out days.
 */
public class CalendarBuilder {

    static final int MONTHS = 12;

    public Months build(Calendar today, int firstDayOfWeek, Calendar checkIn, Calendar checkOut, String monthFormat) {
        SimpleDateFormat format = new SimpleDateFormat(monthFormat, Locale.getDefault());
        List<Calendar> firstDays = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        Calendar month = startOfDay(today);
        // Stepping by a month from day 1 never overflows; from the 31st, adding a month to January
        // would land past February's end.
        month.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < MONTHS; i++) {
            // Each entry is a clone so that the next month.add leaves the stored ones unchanged.
            Calendar first = (Calendar) month.clone();
            // CalendarAdapter reads this first day of week to lay out the weeks.
            first.setFirstDayOfWeek(firstDayOfWeek);
            firstDays.add(first);
            titles.add(format.format(first.getTime()));
            month.add(Calendar.MONTH, 1);
        }
        return new Months(startOfDay(today), firstDays, titles, startOfDay(checkIn), startOfDay(checkOut));
    }

    /**
     * Works on a clone, so the caller's calendar keeps its time; only the hour, minute, second and
     * millisecond are cleared.
     */
    static Calendar startOfDay(Calendar day) {
        Calendar result = (Calendar) day.clone();
        result.set(Calendar.HOUR_OF_DAY, 0);
        result.set(Calendar.MINUTE, 0);
        result.set(Calendar.SECOND, 0);
        result.set(Calendar.MILLISECOND, 0);
        return result;
    }

    /**
     * The months built, today and the initial stay.
     */
    public static class Months {

        public final Calendar today;
        public final List<Calendar> firstDays;
        public final List<String> titles;
        public final Calendar checkIn;
        public final Calendar checkOut;

        Months(Calendar today, List<Calendar> firstDays, List<String> titles, Calendar checkIn, Calendar checkOut) {
            this.today = today;
            this.firstDays = firstDays;
            this.titles = titles;
            this.checkIn = checkIn;
            this.checkOut = checkOut;
        }
    }
}
