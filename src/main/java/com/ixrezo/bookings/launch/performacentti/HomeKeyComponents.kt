/*
 * Lists the home screen's key components for performance tracking, each paired with its screen and
 * operation names, and derives their ids in the same order.
 */
package com.ixrezo.bookings.launch.performacentti

import com.ixrezo.bookings.performance.tracker.model.KeyComponent
import com.ixrezo.bookings.performance.tracker.model.ScreenId

fun getHomeKeyComponents() = listOf(
    KeyComponent(
        screenId = ScreenId.HOME,
        componentId = HomeComponentId.RECENT_SEARCHES_CAROUSEL,
        operations = listOf("recentCarouselSearches")
    ),
    KeyComponent(
        screenId = ScreenId.HOME,
        componentId = HomeComponentId.SAVED_BOOKED_TRIPS,
        operations = listOf("SavedUpcomingTripCarousel")
    )
)

/**
 * Builds a fresh component list on every call and keeps only each component's id.
 */
fun getHomeKeyComponentsIds() = getHomeKeyComponents().map { it.componentId.id() }
