/*
 * Sets the toolbar compose view's content once, on the first attach of the watched view, then
 * unregisters itself; detach does nothing.
 */
package com.ixrezo.hotels.searchresults.old

import android.view.View
import com.ixrezo.bookings.utils.theme.setAppContent

class SrpToolbarAttachListener(
    private val view: View,
    private val presenter: HotelResultsPresenter
) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(view: View) {
        this.view.removeOnAttachStateChangeListener(this)
        presenter.srpToolbarComposeView.setAppContent {
            SrpToolbar(presenter)
        }
    }

    override fun onViewDetachedFromWindow(view: View) {}
}
