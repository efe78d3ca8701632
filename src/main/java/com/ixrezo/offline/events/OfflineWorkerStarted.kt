package com.ixrezo.offline.events

import com.ixrezo.platformfeatures.systemevent.SystemEvent
import com.ixrezo.platformfeatures.systemevent.SystemEventLogLevel

/**
 * Logged at INFO when the offline worker starts.
 */
object OfflineWorkerStarted : SystemEvent {
    override val level: SystemEventLogLevel = SystemEventLogLevel.INFO
}
