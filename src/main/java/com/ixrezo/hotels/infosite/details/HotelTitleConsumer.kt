/*
 * Publishes each loaded hotel's localized name as the toolbar title through the view model's title
 * observable.
 */
package com.ixrezo.hotels.infosite.details

import b45.g_2
import com.ixrezo.bookings.data.hotels.Hotel

class HotelTitleConsumer(private val vm: BaseHotelDetailViewModel) : g_2<Hotel> {
    override fun accept(it: Hotel) {
        vm.hotelInfoToolbarViewModel.titleObservable.onNext(it.localizedName)
    }
}
