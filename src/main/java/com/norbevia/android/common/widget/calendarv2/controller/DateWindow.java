package com.norbevia.android.common.widget.calendarv2.controller;

import android.text.format.Time;

/**
 * The day that a calendar's offsets are counted from: the start (midnight) of the given time's day.
 */
public class DateWindow {

    public final long referenceTime;

    public DateWindow(long time) {
        Time day = new Time();
        day.set(time);
        day.hour = 0;
        day.minute = 0;
        day.second = 0;
        this.referenceTime = day.normalize(true);
    }
}
