/*
 * Holds one component's id and its ready time, which stays null until recorded.
 */
package com.ixrezo.bookings.performance.tracker.model

data class ScreenComponent(val componentId: String) {
    var readyTimeMs: Long? = null
}
