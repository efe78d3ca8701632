package com.norbevia.android.logic.time;

import java.util.Calendar;

/**
 * The current time, replaceable where dates are computed from it.
 */
public interface TimeProvider {

    /**
     * A calendar set to now.
     */
    Calendar getCalendar();

    /**
     * Now, in milliseconds since the epoch.
     */
    long now();
}
