/*
 * Declares the contract for building the pre-announcement banner item from an optional query
 * response.
 */
package com.ixrezo.bookings.launch.oneidentity

import com.ixrezo.bookings.androidcommon.uilistitem.OneIdentityPreAnnouncementBannerItem
import pf.GalneZoQuery

interface OneIdentityItemFactory {
    fun createOneIdentityPreAnnouncementItem(galneZoResponse: GalneZoQuery.Data?): OneIdentityPreAnnouncementBannerItem?
}
