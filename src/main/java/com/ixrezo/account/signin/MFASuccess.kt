package com.ixrezo.account.signin

import com.ixrezo.bookings.platformfeatures.systemevent.SystemEvent
import com.ixrezo.bookings.platformfeatures.systemevent.SystemEventLogLevel

/** Logged when a sign-in or verify call succeeds. */
object MFASuccess : SystemEvent {
    override val level: SystemEventLogLevel = SystemEventLogLevel.INFO
}
