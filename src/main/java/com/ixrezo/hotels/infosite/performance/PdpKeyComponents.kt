/*
 * Lists the three key components on the HOTEL_PDP screen, each pairing a PdpComponentId with one
 * name string. The second function reduces that list to id strings.
 */
package com.ixrezo.hotels.infosite.performance

import com.ixrezo.bookings.performance.tracker.model.KeyComponent
import com.ixrezo.bookings.performance.tracker.model.ScreenId

fun getPdpKeyComponents(): List<KeyComponent> {
    return listOf(
        KeyComponent(
            ScreenId.HOTEL_PDP,
            PdpComponentId.PROPERTY_SUMMARY_GALLERY,
            listOf("PropertySummaryGallery")
        ),
        KeyComponent(
            ScreenId.HOTEL_PDP,
            PdpComponentId.PROPERTY_SUMMARY,
            listOf("PropertySummary")
        ),
        KeyComponent(
            ScreenId.HOTEL_PDP,
            PdpComponentId.PROPERTY_ROOM_AND_RATES,
            listOf("androidPeldaDorPropertyInfo")
        )
    )
}

/**
 * Rebuilds the list on each call, so the ids keep its order: gallery, summary, room and rates.
 */
fun getPdpKeyComponentsIds(): List<String> = getPdpKeyComponents().map { it.componentId.id() }
