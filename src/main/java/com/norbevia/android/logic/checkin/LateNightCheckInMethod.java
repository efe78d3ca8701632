package com.norbevia.android.logic.checkin;

/**
 * How a late-night search for tonight was started.
 */
public enum LateNightCheckInMethod {
    NEED_A_HOTEL_TONIGHT,
    SEARCH_FORM
}
