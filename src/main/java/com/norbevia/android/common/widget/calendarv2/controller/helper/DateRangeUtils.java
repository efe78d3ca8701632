package com.norbevia.android.common.widget.calendarv2.controller.helper;

import android.text.format.Time;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits a range of days into its months.
 */
public class DateRangeUtils {

    /**
     * One time per month, on its first day, from the start's month to the end's month, both
     * included; none when the end lies before the start's month.
     */
    public List<Time> getMonthsBetween(Time start, Time end) {
        List<Time> months = new ArrayList<Time>();
        Time month = new Time(start);
        month.monthDay = 1;
        month.hour = 0;
        month.minute = 0;
        month.second = 0;
        month.normalize(true);
        while (month.year < end.year || (month.year == end.year && month.month <= end.month)) {
            months.add(new Time(month));
            month.month++;
            month.normalize(true);
        }
        return months;
    }
}
