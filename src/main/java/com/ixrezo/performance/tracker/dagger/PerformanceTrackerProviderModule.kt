/*
 * Supplies a DatadogTraceProvider by building the default implementation around the caller's
 * coroutine dispatcher, and each call returns a new instance.
 */
package com.ixrezo.performance.tracker.dagger

import com.ixrezo.performance.tracker.providers.DatadogTraceProvider
import com.ixrezo.performance.tracker.providers.DefaultDatadogTraceProvider
import kotlinx.coroutines.CoroutineDispatcher

object PerformanceTrackerProviderModule {
    fun providesDatadogTraceProvider(
        coroutineDispatcher: CoroutineDispatcher,
    ): DatadogTraceProvider {
        return DefaultDatadogTraceProvider(coroutineDispatcher)
    }
}
