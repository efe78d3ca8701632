package app.checkout.signal

/**
 * A utility class for measuring elapsed time.
 *
 * This class provides methods to start a timer, stop it, and retrieve the elapsed time.
 */
class ElapsedTimer {
    private var startTime: Long = 0

    /**
     * Starts the timer by recording the current system time
     */
    fun start() {
        startTime = System.currentTimeMillis()
    }

    /**
     * Stops the timer and calculates the elapsed time.
     *
     * After calling this method, the timer will be reset until `start()` is called again.
     *
     * ```
     * val timer = ElapsedTimer()
     * timer.start()
     * // Do some work...
     * val elapsedTimeMs = timer.stop()
     * ```
     *
     * @return The elapsed time in milliseconds.
     * If `start()` was not called before invoking this method, it will return -1
     */
    fun stop(): Long {
        // A zero start time means "not started", so calling stop() twice in a row returns -1 the
        // second time.
        if (startTime == 0L) {
            return -1
        }
        val elapsedTime = System.currentTimeMillis() - startTime
        // Reset so that a later stop() without a new start() reports -1.
        startTime = 0
        return elapsedTime
    }
}
