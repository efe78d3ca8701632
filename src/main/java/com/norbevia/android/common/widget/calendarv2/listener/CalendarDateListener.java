package com.norbevia.android.common.widget.calendarv2.listener;

/**
 * Told of the day picked in a calendar dialog: the dialog's tag (to tell several apart) and the
 * day's time in milliseconds.
 */
public interface CalendarDateListener {

    void onDateSelected(String tag, long dateTimestamp);
}
