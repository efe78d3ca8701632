package com.norbevia.android.common.widget.calendar;

/**
 * Told of the day selected in a calendar view (month from 0, as {@link java.util.Calendar} counts).
 */
public interface OnDateChangeListener {

    void onSelectedDayChange(HCOMCalendarView view, int year, int month, int dayOfMonth);
}
