/*
 * Adds a step indicator to the view for each received data item, handing over the view model too.
 */
package com.ixrezo.hotels.infosite.details

import b45.g_2
import stepindicator.StepIndicatorData

class StepIndicatorConsumer(private val view: HotelDetailView, private val vm: BaseHotelDetailViewModel) : g_2<StepIndicatorData> {
    override fun accept(hotelInfo: StepIndicatorData) {
        view.addStepIndicator(hotelInfo, vm)
    }
}
