package com.ixrezo.hotels.infosite.details

import b45.c_2
import com.ixrezo.bookings.data.hotels.HotelOffersResponse
import stepindicator.StepIndicatorData

// Passes the step indicator data through once an offers response has arrived
object KeepFirstCombiner : c_2<StepIndicatorData, HotelOffersResponse, StepIndicatorData> {
    /**
     * offersResponse is never read; the result is always the hotelInfo argument, unchanged.
     */
    override fun apply(hotelInfo: StepIndicatorData, offersResponse: HotelOffersResponse): StepIndicatorData {
        return hotelInfo
    }
}
