/*
 * When a hotel arrives, runs the view's toolbar, background and product carousel setup in this
 * order; the hotel value itself goes unused.
 */
package com.ixrezo.hotels.infosite.details

import b45.g_2
import com.ixrezo.bookings.data.hotels.Hotel

class HotelLoadedConsumer(private val view: HotelDetailView, private val vm: BaseHotelDetailViewModel) : g_2<Hotel> {
    override fun accept(it: Hotel) {
        view.setToolbarSubscriptions()
        view.setupToolbarLayout()
        view.setupDummyBackgroundView()
        view.setupProductCarousel(vm)
    }
}
