package com.norbevia.android.common.widget.calendar;

import java.text.DateFormatSymbols;
import java.util.Locale;

/**
 * The short names of the weekdays in a locale.
 */
public final class WeekdayNames {

    private WeekdayNames() {
    }

    /**
     * The short name of the day ({@link java.util.Calendar#SUNDAY} to
     * {@link java.util.Calendar#SATURDAY}) in the locale, e.g. "Mon" for Monday in English.
     */
    public static String getDayName(int calendarDay, Locale locale) {
        return new DateFormatSymbols(locale).getShortWeekdays()[calendarDay];
    }
}
