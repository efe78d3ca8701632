/*
 * Handles a chosen hotel suggestion: hides the keyboard, pushes the suggestion's location into the
 * view model's destination observer, then returns the presenter to its default view.
 */
package com.ixrezo.legacy.search.view

import reactive.Consumer
import com.ixrezo.bookings.androidcommon.utils.Ui
import com.ixrezo.bookings.androidcommon.utils.suggestion.SearchSuggestion

class HotelSuggestionSelectedConsumer(private val presenter: PackageSearchPresenter) : Consumer<SearchSuggestion> {
    override fun accept(suggestion: SearchSuggestion) {
        Ui.hideKeyboard(presenter)
        presenter.searchViewModel.destinationLocationObserver.onNext(suggestion.suggestionV4)
        presenter.showDefault()
    }
}
