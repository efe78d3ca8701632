package com.norbevia.android.presentation.common.widget.datepicker.model;

import java.text.DateFormatSymbols;

/**
 * The locale's short weekday names, by Calendar day of week (SUNDAY 1 ... SATURDAY 7).
 */
public final class WeekdayNames {

    private WeekdayNames() {
    }

    public static String getName(int dayOfWeek) {
        return DateFormatSymbols.getInstance().getShortWeekdays()[dayOfWeek];
    }
}
