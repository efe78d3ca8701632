package com.ixrezo.bookings.platformfeatures.systemevent

/**
 * An event for the system event log: the name it is logged under and its level.
 */
interface SystemEvent {
    /**
     * The simple name of the event's class unless the event names itself.
     */
    val name: String
        get() = javaClass.simpleName

    val level: SystemEventLogLevel
}
