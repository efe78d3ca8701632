package com.norbevia.android.logic.speedtracking;

/**
 * Whether a timed scenario ended in a booking; NA where no booking could be made.
 */
public enum BookingStatus {
    NA
}
