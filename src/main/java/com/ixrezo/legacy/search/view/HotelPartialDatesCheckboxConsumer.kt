/*
 * On true, hides the main calendar's error state. On false, unchecks the hotel partial-dates
 * checkbox if it exists.
 */
package com.ixrezo.legacy.search.view

import reactive.Consumer

class HotelPartialDatesCheckboxConsumer(private val presenter: PackageSearchPresenter)
    : Consumer<Boolean> {
    override fun accept(it: Boolean) {
        if (it) {
            presenter.calendarWidgetV2.setErrorVisibility(false)
        } else {
            presenter.hotelPartialDatesCheckbox?.isChecked = false
        }
    }
}
