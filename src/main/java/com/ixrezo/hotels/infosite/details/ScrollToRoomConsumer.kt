/*
 * Scrolls the view to the room section on each accept, passing true.
 */
package com.ixrezo.hotels.infosite.details

import b45.g_2
import kotlin.Unit

class ScrollToRoomConsumer(private val view: HotelDetailView) : g_2<Unit> {
    override fun accept(Unit: Unit) {
        view.scrollToRoom(true)
    }
}
