package com.ixrezo.offline.events

import com.ixrezo.platformfeatures.systemevent.SystemEvent
import com.ixrezo.platformfeatures.systemevent.SystemEventLogLevel

/**
 * Logged at INFO when an offline refresh is initiated.
 */
object OfflineRefreshInitiated : SystemEvent {
    override val level: SystemEventLogLevel = SystemEventLogLevel.INFO
}
