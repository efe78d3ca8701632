package com.ixrezo.bookings.androidcommon.utils

/**
 * The ad name and placement of the share links of each product: hotels, activities, flight
 * search results and flight information.
 */
interface BranchNameSource {
    fun hotelAdNamePlacement(): AdNamePlacement
    fun lxAdNamePlacement(): AdNamePlacement
    fun fsrAdNamePlacement(): AdNamePlacement
    fun fisAdNamePlacement(): AdNamePlacement
}
