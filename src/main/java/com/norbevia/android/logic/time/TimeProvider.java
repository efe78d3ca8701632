package com.norbevia.android.logic.time;

import java.util.Calendar;

/**
 * Source of the current time, so that code computing dates from "now" can be given another
 * clock.
 */
public interface TimeProvider {

    /**
     * @return a new calendar set to the current time.
     */
    Calendar now();

    /**
     * @return a new calendar set to the current time, for the caller to change.
     */
    Calendar getCalendar();

}
