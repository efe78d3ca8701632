/*
 * Payload-free singleton system event logged at DEBUG, the only one of these below INFO.
 */
package com.ixrezo.offline.events

import com.ixrezo.bookings.platformfeatures.systemevent.SystemEvent
import com.ixrezo.bookings.platformfeatures.systemevent.SystemEventLogLevel

object OfflineRefreshStopped : SystemEvent {
    override val level: SystemEventLogLevel = SystemEventLogLevel.DEBUG
}
