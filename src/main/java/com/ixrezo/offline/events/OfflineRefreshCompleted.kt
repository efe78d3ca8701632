package com.ixrezo.offline.events

import com.ixrezo.platformfeatures.systemevent.SystemEvent
import com.ixrezo.platformfeatures.systemevent.SystemEventLogLevel

/**
 * Logged at INFO when an offline refresh completes.
 */
object OfflineRefreshCompleted : SystemEvent {
    override val level: SystemEventLogLevel = SystemEventLogLevel.INFO
}
