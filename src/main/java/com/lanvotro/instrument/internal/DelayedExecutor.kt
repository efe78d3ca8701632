package com.lanvotro.instrument.internal

/** Runs a task once after a delay in milliseconds, on the executor's own thread. */
interface DelayedExecutor {

    fun schedule(task: Runnable, delayMs: Int)
}
