/*
 * Holds back runnables while any registered PendingAction is active and runs them once none is.
 * register stores an action by id and schedules its expiry after 3000 through the DelayedExecutor.
 * Either unregister or that expiry flushes the held runnables once no active action remains. post
 * runs a runnable at once, queues it behind active actions, or schedules it to come back through
 * post after its delay, so a delayed runnable is still held if an action became active meanwhile.
 */
package com.lanvotro.instrument.internal

import java.util.ArrayList
import java.util.concurrent.ConcurrentHashMap

class DeferredTaskQueue(
    private val executor: DelayedExecutor,
) {

    private val activeActions = ConcurrentHashMap<Int, PendingAction>()

    private val deferredRunnables = mutableListOf<Runnable>()

    fun register(action: PendingAction) {
        activeActions[action.id] = action
        executor.schedule({ expire(this, action) }, 3000)
    }

    fun unregister(action: PendingAction) {
        activeActions.remove(action.id)
        if (!hasActiveAction()) flushDeferred()
    }

    fun post(runnable: Runnable, delay: Int) {
        if (hasActiveAction()) {
            synchronized(deferredRunnables) {
                deferredRunnables.add(runnable)
            }
            // Rechecked after adding, so a runnable queued while the last action was ending is not
            // left waiting; flushDeferred copies and clears under the lock, so each held runnable
            // is taken once.
            if (!hasActiveAction()) flushDeferred()
        } else if (delay > 0) {
            executor.schedule({ dispatchRunnable(this, runnable) }, delay)
        } else {
            runnable.run()
        }
    }

    fun hasActiveAction(): Boolean {
        for (action in activeActions.values) {
            if (action.isActive) return true
        }
        return false
    }

    private fun flushDeferred() {
        val toFlush = synchronized(deferredRunnables) {
            if (deferredRunnables.isEmpty()) return
            val copy = ArrayList(deferredRunnables)
            deferredRunnables.clear()
            copy
        }
        for (r in toFlush) {
            try {
                r.run()
            } catch (_: Throwable) {
            }
        }
    }

    companion object {

        private fun expire(queue: DeferredTaskQueue, action: PendingAction) {
            val current = queue.activeActions[action.id]
            // Compared by identity, so an old timer does not remove a newer action registered
            // under the same id.
            if (current === action) {
                queue.activeActions.remove(action.id)
                if (!queue.hasActiveAction()) queue.flushDeferred()
            }
        }

        private fun dispatchRunnable(queue: DeferredTaskQueue, runnable: Runnable) {
            queue.post(runnable, 0)
        }

    }

}
