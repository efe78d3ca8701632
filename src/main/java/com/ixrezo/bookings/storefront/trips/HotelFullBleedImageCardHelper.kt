/*
 * Supplies hotel-specific text and analytics for the full-bleed card; the text methods may return
 * null.
 */
package com.ixrezo.bookings.storefront.trips

import com.ixrezo.bookings.data.sdui.SDUIAnalytics
import com.ixrezo.bookings.itin.tripstore.data.ItinHotel

interface HotelFullBleedImageCardHelper {
    fun title(hotel: ItinHotel): String?
    fun subtitle1(hotel: ItinHotel): String?
    fun subtitle2(hotel: ItinHotel): String?
    fun analytics(hotel: ItinHotel): SDUIAnalytics
}
