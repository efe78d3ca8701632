/*
 * Applies each toolbar type to the lodging toolbar with the stay dates, then restyles the dummy
 * background; a null toolbar skips only the first step.
 */
package com.ixrezo.hotels.infosite.details

import b45.g_2
import com.ixrezo.hotels.infosite.details.toolbar.HotelDetailsLodgingToolbar
import toolbar.ToolbarType

class ToolbarTypeConsumer(private val view: HotelDetailView, private val vm: BaseHotelDetailViewModel) : g_2<ToolbarType> {
    override fun accept(it: ToolbarType) {
        view.hotelDetailsLodgingToolbar?.updateToolbarType(it, vm.checkInDate, vm.checkOutDate)
        view.updateDummyViewBackground(it)
    }
}
