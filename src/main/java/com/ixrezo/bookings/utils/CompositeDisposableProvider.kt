package com.ixrezo.bookings.utils

import z35.a_2

class CompositeDisposableProvider() {
    /**
     * Each call returns a new instance; nothing is shared between callers.
     */
    fun provide(): a_2 {
        return a_2()
    }
}
