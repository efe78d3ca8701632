package com.ixrezo.bookings.androidcommon.calendar

/**
 * Formats calendar dates for display.
 */
interface CalendarDateSource {
    /** The date range from [start] to [end], already formatted dates, as the locale writes a range. */
    fun formatStartDashEnd(start: String, end: String): String
}
