/*
 * Holds the chat screen's token keeper and a restart signal.
 */
package com.ixrezo.bookings.activity

import androidx.lifecycle.ViewModel
import com.ixrezo.bookings.notification.FirebaseTokenKeeper
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow

class TravelerChatActivityViewModel @Inject constructor(
    val firebaseTokenKeeper: FirebaseTokenKeeper
) : ViewModel() {
    private val _restartEvent = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val restartEvent: MutableSharedFlow<Unit> = _restartEvent

    fun triggerRestart() {
        // Never suspends; with no active collector the event is dropped, since the flow keeps no
        // replay.
        _restartEvent.tryEmit(Unit)
    }
}
