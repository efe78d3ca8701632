/*
 * On each Unit, shakes the hotel partial-dates calendar and shows its error state. When the
 * presenter has no such calendar, the event is ignored.
 */
package com.ixrezo.legacy.search.view

import reactive.Consumer
import com.ixrezo.bookings.androidcommon.util.AnimUtils

class HotelPartialDatesCalendarErrorConsumer(private val presenter: PackageSearchPresenter) : Consumer<Unit> {
    override fun accept(unit: Unit) {
        val hotelPartialDatesCalendar = presenter.hotelPartialDatesCalendar
        if (hotelPartialDatesCalendar != null) {
            AnimUtils.doTheHarlemShake(hotelPartialDatesCalendar)
            hotelPartialDatesCalendar.setErrorVisibility(true)
        }
    }
}
