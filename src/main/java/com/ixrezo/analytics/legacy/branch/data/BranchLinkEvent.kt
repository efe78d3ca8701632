/*
 * Defines the system event type used for Branch link logs, set at info level.
 */
package com.ixrezo.analytics.legacy.branch.data

import com.ixrezo.bookings.platformfeatures.systemevent.SystemEvent
import com.ixrezo.bookings.platformfeatures.systemevent.SystemEventLogLevel

class BranchLinkEvent : SystemEvent {
    override val level: SystemEventLogLevel = SystemEventLogLevel.INFO
}
