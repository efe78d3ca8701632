package com.ixrezo.bookings.androidcommon.utils

/**
 * The ad name and the placement that a Branch share link is tagged with.
 */
data class AdNamePlacement(val adName: String, val placement: String)
