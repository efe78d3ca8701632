package com.ixrezo.bookings.androidcommon.sharedui

import com.ixrezo.bookings.androidcommon.action.NavigateToTripOverviewAction
import icons.LobIcon

/**
 * A trip card with a full-bleed image: its title, up to two subtitles, the image, the icons of the
 * trip's lines of business and where a tap leads.
 */
data class TripsFullBleedImageCardItem(
    val title: String,
    val subTitle1: String?,
    val subTitle2: String?,
    val imageUrl: String,
    val lobList: List<LobIcon>,
    val navigationAction: NavigateToTripOverviewAction,
)
