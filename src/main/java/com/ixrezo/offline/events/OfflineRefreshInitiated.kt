/*
 * Stateless singleton system event with no payload, always reported at INFO log level.
 */
package com.ixrezo.offline.events

import com.ixrezo.bookings.platformfeatures.systemevent.SystemEvent
import com.ixrezo.bookings.platformfeatures.systemevent.SystemEventLogLevel

object OfflineRefreshInitiated : SystemEvent {
    override val level: SystemEventLogLevel = SystemEventLogLevel.INFO
}
