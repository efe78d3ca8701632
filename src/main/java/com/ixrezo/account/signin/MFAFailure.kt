package com.ixrezo.account.signin

import com.ixrezo.bookings.platformfeatures.systemevent.SystemEvent
import com.ixrezo.bookings.platformfeatures.systemevent.SystemEventLogLevel

/** Logged when a failed sign-in or verify reply can't be read. */
object MFAFailure : SystemEvent {
    override val level: SystemEventLogLevel = SystemEventLogLevel.ERROR
}
