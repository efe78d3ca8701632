package com.ixrezo.bookings.androidcommon.util

/**
 * One piece of the app's start-up work, run in the background with the others.
 */
interface Initializer {
    fun initialize()
}
