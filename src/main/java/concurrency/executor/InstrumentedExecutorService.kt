package concurrency.executor

import com.datadog.android.core.configuration.BackPressureStrategy
import time.TimeProvider
import com.datadog.android.api.InternalLogger
import java.util.concurrent.ExecutorService

/**
 * An [ExecutorService] that can also be closed, created through a [Factory]
 * for a given executor context.
 */
interface InstrumentedExecutorService : ExecutorService, AutoCloseable {
    /**
     * A fun interface, so a lambda taking these four arguments can serve as a Factory.
     */
    fun interface Factory {
        fun create(
            internalLogger: InternalLogger,
            executorContext: String,
            backPressureStrategy: BackPressureStrategy,
            timeProvider: TimeProvider
        ): InstrumentedExecutorService
    }
}
