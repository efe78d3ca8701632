/*
 * Shows or hides the hotel partial-dates checkbox and calendar according to the emitted flag. A
 * missing view is skipped.
 */
package com.ixrezo.legacy.search.view

import android.view.View
import reactive.Consumer

class PartialDatesVisibilityConsumer(private val presenter: PackageSearchPresenter) : Consumer<Boolean> {
    override fun accept(it: Boolean) {
        if (it) {
            presenter.hotelPartialDatesCheckbox?.visibility = View.VISIBLE
            // When shown, the calendar is VISIBLE only if the checkbox is checked. An unchecked or
            // missing checkbox gives GONE.
            presenter.hotelPartialDatesCalendar?.visibility =  when (presenter.hotelPartialDatesCheckbox?.isChecked) {
                true -> View.VISIBLE
                else -> View.GONE
            }
        } else {
            // On false, both controls are GONE whatever the checkbox state.
            presenter.hotelPartialDatesCheckbox?.visibility = View.GONE
            presenter.hotelPartialDatesCalendar?.visibility = View.GONE
        }
    }
}
