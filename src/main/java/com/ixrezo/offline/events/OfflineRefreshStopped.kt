package com.ixrezo.offline.events

import com.ixrezo.platformfeatures.systemevent.SystemEvent
import com.ixrezo.platformfeatures.systemevent.SystemEventLogLevel

/**
 * Logged at DEBUG only, unlike the other refresh events.
 */
object OfflineRefreshStopped : SystemEvent {
    override val level: SystemEventLogLevel = SystemEventLogLevel.DEBUG
}
