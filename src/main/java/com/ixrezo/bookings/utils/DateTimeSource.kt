package com.ixrezo.bookings.utils

import org.joda.time.DateTime

/**
 * The current date and time, for classes whose results depend on it.
 */
interface DateTimeSource {
    fun now(): DateTime
}
