/*
 * Each accept call scrolls the hotel detail view to the room heading.
 */
package com.ixrezo.hotels.infosite.details

import b45.g_2
import kotlin.Unit

class ScrollToRoomHeadingConsumer(private val view: HotelDetailView) : g_2<Unit> {
    override fun accept(Unit: Unit) {
        view.scrollToRoomHeading()
    }
}
