package com.ixrezo.offline.events

import com.ixrezo.platformfeatures.systemevent.SystemEvent
import com.ixrezo.platformfeatures.systemevent.SystemEventLogLevel

/**
 * Logged at INFO once a refresh result is processed.
 */
object OfflineRefreshResultProcessed : SystemEvent {
    override val level: SystemEventLogLevel = SystemEventLogLevel.INFO
}
