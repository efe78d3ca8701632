package app.checkout.signal

import g75.s0_2

interface OnlineStatusProvider {
    /**
     * Reports online status wrapped in s0_2, not as a plain Boolean.
     */
    fun isOnline(): s0_2<Boolean>
}
