/*
 * On each offers emission, including null, sets the room container's visibility from the view
 * model's check alone; the response itself is unused.
 */
package com.ixrezo.hotels.infosite.details

import android.view.View
import b45.g_2
import com.ixrezo.bookings.data.hotels.HotelOffersResponse

class RoomContainerVisibilityConsumer(private val view: HotelDetailView, private val vm: BaseHotelDetailViewModel) : g_2<HotelOffersResponse?> {
    override fun accept(it: HotelOffersResponse?) {
        // GONE rather than INVISIBLE, so a hidden container takes no layout space.
        view.contentView.roomContainer.visibility = if (vm.shouldShowRoomContainer()) View.VISIBLE else View.GONE
    }
}
