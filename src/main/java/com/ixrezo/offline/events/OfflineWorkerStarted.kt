/*
 * Singleton system event with no fields, emitted at INFO log level when reported.
 */
package com.ixrezo.offline.events

import com.ixrezo.bookings.platformfeatures.systemevent.SystemEvent
import com.ixrezo.bookings.platformfeatures.systemevent.SystemEventLogLevel

object OfflineWorkerStarted : SystemEvent {
    override val level: SystemEventLogLevel = SystemEventLogLevel.INFO
}
