package com.norbevia.android.logic.time;

import java.util.Calendar;

/**
 * The device's clock, in the default time zone and locale.
 */
public class DefaultTimeProvider implements TimeProvider {

    @Override
    public Calendar now() {
        return Calendar.getInstance();
    }

    @Override
    public Calendar getCalendar() {
        return Calendar.getInstance();
    }

}
