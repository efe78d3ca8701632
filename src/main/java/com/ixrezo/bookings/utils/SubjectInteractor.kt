package com.ixrezo.bookings.utils

import kotlinx.coroutines.flow.Flow

/**
 * A use case whose result is a stream built from the parameters it is given.
 */
abstract class SubjectInteractor<P : Any, T> {
    abstract fun createObservable(params: P): Flow<T>
}
