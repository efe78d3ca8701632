package com.ixrezo.flights.results.common.logger

/**
 * Logs a message at a level, with key-value pairs that describe it.
 */
interface Logger {
    fun log(level: LogLevel, message: String, vararg keyValues: KeyValue<out Any>)
}
