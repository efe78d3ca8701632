package com.ixrezo.bookings.notification

/**
 * Keeps the device's push token, which the traveller chat hands to its web view.
 */
interface FirebaseTokenKeeper {
    fun getTokenValue(): String?
}
