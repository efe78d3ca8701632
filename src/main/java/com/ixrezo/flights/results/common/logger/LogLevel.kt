package com.ixrezo.flights.results.common.logger

/**
 * The level of a flights results log message.
 */
enum class LogLevel {
    DEBUG,
    INFO,
    WARN,
    ERROR
}
