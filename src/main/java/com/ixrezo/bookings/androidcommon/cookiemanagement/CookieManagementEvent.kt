package com.ixrezo.bookings.androidcommon.cookiemanagement

import com.ixrezo.bookings.platformfeatures.systemevent.SystemEvent
import com.ixrezo.bookings.platformfeatures.systemevent.SystemEventLogLevel

/** A system event of the cookie handling, logged at [level]. */
class CookieManagementEvent(override val level: SystemEventLogLevel) : SystemEvent
