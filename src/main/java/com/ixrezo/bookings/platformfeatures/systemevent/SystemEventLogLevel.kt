package com.ixrezo.bookings.platformfeatures.systemevent

/**
 * The level a system event is logged at; loggers send its name.
 */
enum class SystemEventLogLevel {
    DEBUG,
    INFO,
    WARN,
    ERROR,
}
