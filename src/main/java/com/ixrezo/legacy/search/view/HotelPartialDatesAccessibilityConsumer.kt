/*
 * Sets whether accessibility services treat the presenter's hotel partial-dates checkbox as
 * important: YES for true, NO for false.
 */
package com.ixrezo.legacy.search.view

import android.view.View
import reactive.Consumer

class HotelPartialDatesAccessibilityConsumer(private val presenter: PackageSearchPresenter) : Consumer<Boolean> {
    override fun accept(it: Boolean) {
        // Does nothing when the checkbox is null.
        presenter.hotelPartialDatesCheckbox?.importantForAccessibility = if (it) {
            View.IMPORTANT_FOR_ACCESSIBILITY_YES;
        } else {
            View.IMPORTANT_FOR_ACCESSIBILITY_NO;
        }
    }
}
