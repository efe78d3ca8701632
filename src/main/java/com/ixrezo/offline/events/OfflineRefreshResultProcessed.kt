/*
 * Payload-free singleton system event; reporting it writes an INFO entry, like most sibling
 * events.
 */
package com.ixrezo.offline.events

import com.ixrezo.bookings.platformfeatures.systemevent.SystemEvent
import com.ixrezo.bookings.platformfeatures.systemevent.SystemEventLogLevel

object OfflineRefreshResultProcessed : SystemEvent {
    override val level: SystemEventLogLevel = SystemEventLogLevel.INFO
}
