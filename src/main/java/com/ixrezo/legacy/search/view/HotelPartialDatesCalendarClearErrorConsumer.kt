/*
 * Clears the hotel partial-dates calendar's error state when true is emitted. A false value, or a
 * missing calendar, leaves everything unchanged.
 */
package com.ixrezo.legacy.search.view

import reactive.Consumer

class HotelPartialDatesCalendarClearErrorConsumer(private val presenter: PackageSearchPresenter)
    : Consumer<Boolean> {
    override fun accept(it: Boolean) {
        if (it) {
            val hotelPartialDatesCalendar = presenter.hotelPartialDatesCalendar
            if (hotelPartialDatesCalendar != null) {
                hotelPartialDatesCalendar.setErrorVisibility(false)
            }
        }
    }
}
