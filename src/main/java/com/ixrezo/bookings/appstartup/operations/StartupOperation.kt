package com.ixrezo.bookings.appstartup.operations

import kotlinx.coroutines.flow.Flow

/**
 * A check that the app runs while it starts; its flow answers whether the operation's screen or
 * step applies.
 */
interface StartupOperation<T> {
    fun execute(): Flow<T>
}
