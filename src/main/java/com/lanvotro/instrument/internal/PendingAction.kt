package com.lanvotro.instrument.internal

/**
 * A user action in progress (a gesture, a scroll) that [DeferredTaskQueue] holds its work back
 * for, known by its [id]; it holds the work only while [isActive].
 */
interface PendingAction {

    val id: Int

    val isActive: Boolean
}
