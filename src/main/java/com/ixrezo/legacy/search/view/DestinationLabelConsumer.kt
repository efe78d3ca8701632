/*
 * Relabels the destination card and calendar widget according to the emitted flag, then refreshes
 * the text of both location cards. On false, the destination card gets the enter-destination hint,
 * its matching description and a search icon, and the calendar says select dates. On true, the
 * destination card gets the presenter's search-box label, a flying-to description and an arrival
 * icon, and the calendar says select flight dates. Both branches ask the view model to update
 * dates for the tab change.
 */
package com.ixrezo.legacy.search.view

import android.content.Context
import reactive.Consumer
import com.ixrezo.packages.R

class DestinationLabelConsumer(private val presenter: PackageSearchPresenter, private val context: Context) : Consumer<Boolean> {
    override fun accept(it: Boolean) {
        if (!it) {
            presenter.destinationCardView.setLabel(context.resources.getString(R.string.packages_enter_destination_hint))
            presenter.destinationCardView.setContentDescription(context.resources.getString(R.string.packages_search_enter_destination_cont_desc))
            presenter.destinationCardView.setLeftDrawable(com.renvarix.egds.tokens.R.drawable.icon__search)
            presenter.searchViewModel.updateDatesOnTabChanged()
            presenter.calendarWidgetV2.setLabel(context.resources.getString(com.ixrezo.bookings.androidcommon.R.string.select_dates))
        } else {
            presenter.destinationCardView.setLabel(presenter.getSearchBoxLabelText(false))
            presenter.destinationCardView.setContentDescription(context.resources.getString(com.ixrezo.bookings.androidcommon.R.string.packages_search_flying_to_cont_desc))
            presenter.destinationCardView.setLeftDrawable(com.ixrezo.android.design.R.drawable.packages_search_arrival)
            presenter.searchViewModel.updateDatesOnTabChanged()
            presenter.calendarWidgetV2.setLabel(context.resources.getString(R.string.select_flight_dates))
        }
        // Both cards take their text from the view model after relabelling, whichever branch ran.
        presenter.originCardView.setText(presenter.searchViewModel.originText)
        presenter.destinationCardView.setText(presenter.searchViewModel.destinationText)

        // If the calendar's text equals the select-flight-dates string, that text is set to empty.
        if (presenter.calendarWidgetV2.getText().toString().equals(context.resources.getString(R.string.select_flight_dates))) {
            presenter.calendarWidgetV2.setText("")
        }
    }
}
