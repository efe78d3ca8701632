/*
 * Holds the log payload keys and a performance attribute key as constants.
 */
package com.ixrezo.bookings.performance.tracker.model

class PerformanceTrackerConstants {
    companion object {
        const val MESSAGE = "Message"
        const val SCREEN_ID = "ScreenId"
        const val PERFORMANCE_ATTR_KEY_TNL = "EGTNL"
    }
}
