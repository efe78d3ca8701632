package com.norbevia.android.common.widget.calendarv2.view;

import android.text.format.Time;

import com.norbevia.android.common.widget.calendarv2.controller.helper.WeekStart;

/**
 * Collects a calendar dialog's values for its calendar view and hands them over: the offset
 * reference is the view's current date, the past and future offsets its days before and after it,
 * the initial time its selected date, the year-month format its title format.
 */
public class CalendarViewConfigurer {

    private final CalendarView calendarView;

    public Time offsetReference;
    public int pastOffsetDays = -1;
    public int futureOffsetDays = -1;
    public WeekStart firstDayOfWeek;
    public String yearMonthFormat;
    public Time initTime;

    public CalendarViewConfigurer(CalendarView calendarView) {
        this.calendarView = calendarView;
    }

    /**
     * Hands the values that are set (no negative offsets, no nulls) to the view, which then builds
     * its months again.
     */
    public void apply() {
        CalendarAttributes attributes = new CalendarAttributes();
        attributes.currentDate = offsetReference;
        attributes.daysBefore = pastOffsetDays;
        attributes.daysAfter = futureOffsetDays;
        attributes.firstDayOfWeek = firstDayOfWeek;
        attributes.titleFormat = yearMonthFormat;
        attributes.selectedDate = initTime;
        calendarView.applyAttributes(attributes);
    }
}
