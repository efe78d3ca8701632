/*
 * Reads the live clock on each call, so two calls can differ, unlike FixedTimestampProvider.
 */
package com.norbevia.android.logic.time;

import java.util.Calendar;

/**
 * The device's clock.
 */
public class DefaultTimeProvider implements TimeProvider {

    @Override
    public Calendar getCalendar() {
        return Calendar.getInstance();
    }

    @Override
    public long now() {
        return System.currentTimeMillis();
    }
}
