package com.ixrezo.flights.results

import b45.g_2

/**
 * Every throwable is dropped without logging.
 */
object ListenAndActOnResultErrorConsumer : g_2<Throwable> {
    @Override
    override fun accept(throwable: Throwable) {
        // No-Op
    }
}
