/*
 * Waits until hostView attaches to a window before setting the travel advisory ComposeView's
 * content, then composes TravelAdvisoryWrapper.
 */
package com.ixrezo.hotels.searchresults.old

import android.view.View
import android.view.View.OnAttachStateChangeListener
import androidx.compose.ui.platform.ComposeView
import com.ixrezo.bookings.utils.theme.setAppContent

internal class TravelComposeAttachListener(
    private val hostView: View,
    private val travelAdvisory: ComposeView,
    private val presenter: HotelResultsPresenter
) : OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(view: View) {
        // The listener unregisters itself first, so a later re-attach does not set the content
        // again.
        hostView.removeOnAttachStateChangeListener(this)
        travelAdvisory.setAppContent {
            TravelAdvisoryWrapper(presenter).invoke()
        }
    }

    override fun onViewDetachedFromWindow(view: View) {
        // Nothing
    }
}
