package com.norbevia.android.common.widget.calendarv2.controller.helper;

import java.util.Calendar;
import java.util.Locale;

/**
 * The day a calendar's weeks start on, with its {@link Calendar} day number.
 */
public enum WeekStart {
    SUNDAY(Calendar.SUNDAY),
    MONDAY(Calendar.MONDAY),
    TUESDAY(Calendar.TUESDAY),
    WEDNESDAY(Calendar.WEDNESDAY),
    THURSDAY(Calendar.THURSDAY),
    FRIDAY(Calendar.FRIDAY),
    SATURDAY(Calendar.SATURDAY);

    public final int calendarDay;

    WeekStart(int calendarDay) {
        this.calendarDay = calendarDay;
    }

    /**
     * The day of a configuration value: its {@link Calendar} day number ("1" is Sunday, "2" Monday,
     * as the configuration sends it) or its name in any case; null for none or any other value.
     */
    public static WeekStart parse(String value) {
        if (value == null) {
            return null;
        }
        String trimmed = value.trim();
        for (WeekStart day : values()) {
            if (String.valueOf(day.calendarDay).equals(trimmed) || day.name().equals(trimmed.toUpperCase(Locale.ROOT))) {
                return day;
            }
        }
        return null;
    }
}
