package app.checkout.signal

import kotlinx.coroutines.flow.StateFlow

interface OnlineStatusProvider {
    /**
     * Reports online status wrapped in a StateFlow, not as a plain Boolean.
     */
    fun isOnline(): StateFlow<Boolean>
}
