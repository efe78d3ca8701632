/*
 * Sets the checked state of the hotel partial-dates checkbox to each emitted value, and skips a
 * missing checkbox.
 */
package com.ixrezo.legacy.search.view

import reactive.Consumer

class HotelPartialDatesCheckboxStateConsumer(private val presenter: PackageSearchPresenter) : Consumer<Boolean> {
    override fun accept(it: Boolean) {
        presenter.hotelPartialDatesCheckbox?.isChecked = it
    }
}
