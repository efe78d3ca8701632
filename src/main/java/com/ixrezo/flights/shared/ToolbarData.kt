package com.ixrezo.flights.shared

/**
 * A flights screen's toolbar: its title and the subtitle under it.
 */
data class ToolbarData(
    val title: String,
    val subtitle: String
)
