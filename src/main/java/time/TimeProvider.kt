package time

/**
 * The clock handed to an [concurrency.executor.InstrumentedExecutorService.Factory]. Datadog's
 * own time provider is internal in the served SDK 2.26.2, so the factory names this one.
 */
interface TimeProvider
