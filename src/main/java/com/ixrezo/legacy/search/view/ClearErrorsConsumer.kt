/*
 * On each Unit, hides the error state on the destination, origin, calendar and driver-age fields
 * of the presenter.
 */
package com.ixrezo.legacy.search.view

import reactive.Consumer

class ClearErrorsConsumer(private val presenter: PackageSearchPresenter)
    : Consumer<Unit> {
    override fun accept(t: Unit) {
        presenter.destinationCardView.setErrorVisibility(false)
        presenter.originCardView.setErrorVisibility(false)
        presenter.calendarWidgetV2.setErrorVisibility(false)
        // The hotel partial-dates calendar is nullable, so it is read once into a local and
        // cleared only when it is present.
        val hotelPartialDatesCalendar = presenter.hotelPartialDatesCalendar
        if (hotelPartialDatesCalendar != null) {
            hotelPartialDatesCalendar.setErrorVisibility(false)
        }
        presenter.carDriverAge.setErrorVisibility(false)
    }
}
