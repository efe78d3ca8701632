package com.norbevia.android.logic.latenight;

/**
 * How a stay that starts now checks in: during the day, or late at night (after midnight, the
 * night that began the day before).
 */
public enum CheckInMethod {
    DAYTIME,
    LATE_NIGHT
}
