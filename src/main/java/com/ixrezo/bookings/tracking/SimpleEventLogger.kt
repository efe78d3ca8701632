package com.ixrezo.bookings.tracking

/** Logs the app's plain analytics events. */
interface SimpleEventLogger {
    /** The app was opened (once its analytics ids are in place). */
    fun logAppOpen()
}
