package com.ixrezo.bookings.androidcommon.action

import com.ixrezo.bookings.data.sdui.SDUIAnalytics

/**
 * Opens the overview of the trip [tripId], reporting [analytics].
 */
data class NavigateToTripOverviewAction(val tripId: String, val analytics: SDUIAnalytics)
