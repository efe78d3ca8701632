package com.ixrezo.android.foundation.remotelogger.model

/**
 * A remote log line's kinds.
 */
class Log private constructor() {
    /** How severe a log line is, lowest first. */
    enum class Level {
        VERBOSE,
        DEBUG,
        INFO,
        WARN,
        ERROR,
    }
}
