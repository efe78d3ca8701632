/*
 * Reacts to a calendar error event by shaking the presenter's calendar widget and then turning on
 * its error state.
 */
package com.ixrezo.legacy.search.view

import reactive.Consumer
import com.ixrezo.bookings.androidcommon.util.AnimUtils

class CalendarErrorConsumer(private val presenter: PackageSearchPresenter) : Consumer<Unit>{
    override fun accept(unit: Unit) {
        AnimUtils.doTheHarlemShake(presenter.calendarWidgetV2)
        presenter.calendarWidgetV2.setErrorVisibility(true)
    }
}
