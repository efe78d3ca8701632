/*
 * Contract for message previews: a tracking provider, a flow of refresh events, and calls to
 * refresh and to record screen start.
 */
package com.ixrezo.communications.vm

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.SharedFlow
import tracking.TrackingProvider

abstract class MessagePreviewsViewModel : ViewModel() {
    abstract val localTracking: TrackingProvider

    abstract val refreshTrigger: SharedFlow<MessagePreviewsEvent>

    abstract fun refreshPage()

    abstract fun trackScreenStarted()
}
