/*
 * Wraps RxJava's two-source combineLatest so that a Kotlin lambda can serve as its combiner.
 */
package com.ixrezo.bookings.extensions

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.BiFunction

/**
 * Kotlin-lambda forms of RxJava's Observable factories.
 */
object ObservableOld {
    /**
     * Emits nothing until both sources have emitted, then one combined value for each later item
     * from either source.
     */
    fun <T1 : Any, T2 : Any, R : Any> combineLatest(
        source1: Observable<T1>,
        source2: Observable<T2>,
        combiner: (T1, T2) -> R
    ): Observable<R> = Observable.combineLatest(source1, source2, BiFunction { a, b -> combiner(a, b) })
}
