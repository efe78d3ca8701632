package com.ixrezo.bookings.androidcommon.uilistitem

import com.ixrezo.bookings.androidcommon.sharedui.ButtonListItem
import com.ixrezo.bookings.androidcommon.sharedui.TripsFullBleedImageCardItem

/**
 * A section of trips: its key, its title, an optional item above the card, the trip card and an
 * optional button below it.
 */
data class TripsSectionItem(
    val itemKey: String,
    val title: String,
    val topItem: Any?,
    val cardItem: TripsFullBleedImageCardItem,
    val footerItem: ButtonListItem?,
)
