package com.ixrezo.bookings.interceptors

import com.ixrezo.bookings.platformfeatures.systemevent.SystemEvent
import com.ixrezo.bookings.platformfeatures.systemevent.SystemEventLogLevel

/**
 * Logged when a GraphQL response emptied the session token and the user was signed out.
 */
class AutoSignOutEvent : SystemEvent {
    override val level = SystemEventLogLevel.INFO
}
