package com.ixrezo.hotels.infosite.performance

import com.ixrezo.bookings.performance.tracker.model.ComponentId

/**
 * The key components of the hotel details screen. These strings are what getPdpKeyComponentsIds
 * reports.
 */
enum class PdpComponentId(private val id: String) : ComponentId {
    PROPERTY_SUMMARY_GALLERY("property_summary_gallery"),
    PROPERTY_SUMMARY("property_summary"),
    PROPERTY_ROOM_AND_RATES("property_room_and_rates");

    override fun id(): String = id
}
