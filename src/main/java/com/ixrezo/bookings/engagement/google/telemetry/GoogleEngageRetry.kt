/*
 * Marks an engagement retry for the system event log; its level also defaults to error.
 */
package com.ixrezo.bookings.engagement.google.telemetry

import com.ixrezo.bookings.platformfeatures.systemevent.SystemEvent
import com.ixrezo.bookings.platformfeatures.systemevent.SystemEventLogLevel

class GoogleEngageRetry(override val level: SystemEventLogLevel = SystemEventLogLevel.ERROR) : SystemEvent
