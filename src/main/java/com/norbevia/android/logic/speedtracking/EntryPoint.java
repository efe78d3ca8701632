package com.norbevia.android.logic.speedtracking;

/**
 * Where on the home screen a timed scenario was entered from.
 */
public enum EntryPoint {
    DEALS_NEAR_ME,
    RECENT_SEARCHES,
    RECENTLY_VIEWED
}
