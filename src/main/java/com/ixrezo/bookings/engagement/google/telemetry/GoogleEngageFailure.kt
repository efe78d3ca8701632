/*
 * Marks a failed engagement event for the system event log, at error level unless another level is
 * given.
 */
package com.ixrezo.bookings.engagement.google.telemetry

import com.ixrezo.bookings.platformfeatures.systemevent.SystemEvent
import com.ixrezo.bookings.platformfeatures.systemevent.SystemEventLogLevel

class GoogleEngageFailure(override val level: SystemEventLogLevel = SystemEventLogLevel.ERROR) : SystemEvent
