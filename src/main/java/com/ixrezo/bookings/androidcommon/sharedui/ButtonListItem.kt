package com.ixrezo.bookings.androidcommon.sharedui

import androidx.annotation.DrawableRes
import com.ixrezo.bookings.androidcommon.action.NavigateToFilteredTripsAction

/**
 * A list row shown as a button: its text, an optional icon and what a tap does.
 */
data class ButtonListItem(
    val text: String,
    @DrawableRes val icon: Int?,
    val action: NavigateToFilteredTripsAction,
)
