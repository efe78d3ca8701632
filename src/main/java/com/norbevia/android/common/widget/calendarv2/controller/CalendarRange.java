package com.norbevia.android.common.widget.calendarv2.controller;

import android.text.format.Time;

/**
 * The days a calendar offers: today, and the first and last days that can be picked.
 */
public class CalendarRange {

    public final Time now;
    public final Time start;
    public final Time end;

    public CalendarRange(Time now, Time start, Time end) {
        this.now = now;
        this.start = start;
        this.end = end;
    }

    /**
     * Whether the day can be picked: from the start's day to the end's day, both included.
     */
    public boolean contains(Time day) {
        int julianDay = julianDay(day);
        return julianDay >= julianDay(start) && julianDay <= julianDay(end);
    }

    /**
     * Whether the day is today.
     */
    public boolean isToday(Time day) {
        return julianDay(day) == julianDay(now);
    }

    static int julianDay(Time time) {
        return Time.getJulianDay(time.toMillis(true), time.gmtoff);
    }
}
