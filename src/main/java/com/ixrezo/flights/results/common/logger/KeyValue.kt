package com.ixrezo.flights.results.common.logger

/**
 * One key and its value, sent along with a log message.
 */
data class KeyValue<T>(val key: String, val value: T)
