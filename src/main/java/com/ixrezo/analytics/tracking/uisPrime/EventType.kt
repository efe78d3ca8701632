package com.ixrezo.analytics.tracking.uisPrime

/**
 * The kind of a tracked UIS Prime event, sent as its [type].
 */
enum class EventType(val type: String) {
    Click("click"),
    Impression("impression"),
    Unknown("unknown");

    companion object {
        /** The event type named [type] (in any case), or [Unknown]. */
        fun fromString(type: String): EventType = values().firstOrNull { it.type.equals(type, ignoreCase = true) } ?: Unknown
    }
}
