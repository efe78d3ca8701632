package com.ixrezo.bookings.androidcommon.extensions

/**
 * A missing flag read as true.
 */
fun Boolean?.orTrue(): Boolean = this ?: true

/**
 * A missing flag read as false.
 */
fun Boolean?.orFalse(): Boolean = this ?: false
