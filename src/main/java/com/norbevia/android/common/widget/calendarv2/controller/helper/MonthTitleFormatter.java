package com.norbevia.android.common.widget.calendarv2.controller.helper;

import android.text.format.Time;

import java.text.DateFormatSymbols;

/**
 * Writes a month's title from a pattern in which "month" stands for the month's name and "year"
 * for its year, e.g. "month, year" gives "March, 2027".
 */
public class MonthTitleFormatter {

    private final String format;
    private final DateFormatSymbols symbols;

    public MonthTitleFormatter(String format, DateFormatSymbols symbols) {
        this.format = format;
        this.symbols = symbols;
    }

    public String format(Time month) {
        return format.replace("month", symbols.getMonths()[month.month]).replace("year", String.valueOf(month.year));
    }
}
