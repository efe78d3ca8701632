/*
 * Accepts any throwable and discards it without logging or rethrowing.
 */
package com.ixrezo.flights.results

import io.reactivex.rxjava3.functions.Consumer

object ListenAndActOnResultErrorConsumer : Consumer<Throwable> {
    @Override
    override fun accept(throwable: Throwable) {
        // No-Op
    }
}
