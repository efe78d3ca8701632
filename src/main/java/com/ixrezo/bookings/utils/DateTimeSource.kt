package com.ixrezo.bookings.utils

import org.joda.time.DateTime

/**
 * The current date and time, for classes that compare against or store "now".
 */
interface DateTimeSource {
    fun now(): DateTime
}
