package com.norbevia.android.logic.speedtracking;

/**
 * The part of the app a timed scenario runs in.
 */
public enum TrackingSection {
    DEALS,
    HP,
    PDP,
    RESERVATIONS,
    REWARDS,
    SRP
}
