package com.ixrezo.bookings.androidcommon.action

import com.ixrezo.bookings.data.sdui.SDUIAnalytics

/**
 * Opens the trips list filtered by [tripFilter], reporting [analytics].
 */
data class NavigateToFilteredTripsAction(val tripFilter: String, val analytics: SDUIAnalytics)
