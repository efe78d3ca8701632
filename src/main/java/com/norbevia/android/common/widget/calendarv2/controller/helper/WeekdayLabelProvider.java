package com.norbevia.android.common.widget.calendarv2.controller.helper;

import android.content.Context;

import java.text.DateFormatSymbols;

/**
 * The short names of the seven weekdays, starting with the week's first day, in the locale of the
 * context's configuration.
 */
public class WeekdayLabelProvider {

    private final WeekStart firstDayOfWeek;
    private final Context context;

    public WeekdayLabelProvider(WeekStart firstDayOfWeek, Context context) {
        this.firstDayOfWeek = firstDayOfWeek;
        this.context = context;
    }

    public WeekStart getFirstDayOfWeek() {
        return firstDayOfWeek;
    }

    public String[] getLabels() {
        // DateFormatSymbols index their weekdays by Calendar's day numbers (1 is Sunday).
        String[] names = new DateFormatSymbols(context.getResources().getConfiguration().getLocales().get(0)).getShortWeekdays();
        String[] labels = new String[7];
        for (int i = 0; i < 7; i++) {
            labels[i] = names[(firstDayOfWeek.calendarDay - 1 + i) % 7 + 1];
        }
        return labels;
    }
}
