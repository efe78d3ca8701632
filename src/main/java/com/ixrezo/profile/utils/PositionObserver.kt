package com.ixrezo.profile.utils

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The positions that a page's list is asked to scroll to, in the order they were sent.
 */
class PositionObserver {
    private val positions = MutableSharedFlow<Int>(replay = 1)

    fun get(): Flow<Int> = positions

    suspend fun emit(position: Int) {
        positions.emit(position)
    }
}
