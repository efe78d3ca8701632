package com.norbevia.android.logic.latenight;

import java.util.Calendar;

/**
 * The check-in method for a stay that starts now: late night from midnight until six in the
 * morning, daytime otherwise.
 */
public class LateNightCheckInProvider {

    private static final int LATE_NIGHT_END_HOUR = 6;

    public CheckInMethod getMethod() {
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY) < LATE_NIGHT_END_HOUR ? CheckInMethod.LATE_NIGHT : CheckInMethod.DAYTIME;
    }
}
