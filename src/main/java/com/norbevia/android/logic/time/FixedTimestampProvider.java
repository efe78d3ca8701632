package com.norbevia.android.logic.time;

import java.util.Calendar;

/**
 * A time provider fixed at its creation: each call answers the same moment.
 */
public class FixedTimestampProvider implements TimeProvider {

    private final long timestamp = System.currentTimeMillis();

    @Override
    public Calendar getCalendar() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        return calendar;
    }

    @Override
    public long now() {
        return timestamp;
    }
}
