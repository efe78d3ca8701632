/*
 * Holds a toggle link's expanded state, a label for each state and optional analytics per
 * direction.
 */
package com.ixrezo.bookings.data.sdui.trips

import com.ixrezo.bookings.data.sdui.SDUIAnalytics

data class SDUIExpandoLink(
    val expanded: Boolean,
    val expandedLabel: String,
    val collapsedLabel: String,
    val expandAnalytics : SDUIAnalytics?,
    val collapseAnalytics : SDUIAnalytics?
)
