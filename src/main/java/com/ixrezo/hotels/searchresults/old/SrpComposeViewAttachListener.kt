/*
 * Sets the SRP compose view's app content once, on the first attach of the given view, passing the
 * presenter and the attach flag that was fixed when the listener was built.
 */
package com.ixrezo.hotels.searchresults.old

import android.view.View
import com.ixrezo.bookings.utils.theme.setAppContent

class SrpComposeViewAttachListener(
    private val doOnAttachView: View,
    private val presenter: HotelResultsPresenter,
    private val isAttachedToWindow: Boolean
) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(view: View) {
        doOnAttachView.removeOnAttachStateChangeListener(this)
        presenter.srpComposeView.setAppContent {
            SrpComposeViewContent(
                presenter,
                isAttachedToWindow
            )
        }
    }

    /**
     * Nothing to undo, because the listener has already removed itself.
     */
    override fun onViewDetachedFromWindow(view: View) {
    }
}
