package com.ixrezo.bookings.androidcommon.performance

import com.ixrezo.bookings.performance.tracker.model.ComponentId

/**
 * A component that a screen needs ready before it counts as interactive; [componentId] names it
 * to the performance tracker.
 */
interface ScreenKeyComponent {
    val componentId: ComponentId
}
