package com.norbevia.android.common.widget.calendarv2.view;

import android.text.format.Time;

import com.norbevia.android.common.widget.calendarv2.controller.helper.WeekStart;

/**
 * Values handed to a calendar view; negative day counts and nulls keep the view's own.
 */
public class CalendarAttributes {

    /** Days after the current date that can be picked. */
    public int daysAfter = -1;
    /** Days before the current date that can be picked. */
    public int daysBefore = -1;
    public Time currentDate;
    public Time selectedDate;
    public WeekStart firstDayOfWeek;
    /** The month title's pattern ("month", "year"). */
    public String titleFormat;
}
