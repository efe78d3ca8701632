package com.ixrezo.bookings.launch.performacentti

import com.ixrezo.bookings.performance.tracker.model.ComponentId

/**
 * The key components of the home screen. These strings are what getHomeKeyComponentsIds reports.
 */
enum class HomeComponentId(private val id: String) : ComponentId {
    RECENT_SEARCHES_CAROUSEL("recent_searches_carousel"),
    SAVED_BOOKED_TRIPS("saved_booked_trips");

    override fun id(): String = id
}
