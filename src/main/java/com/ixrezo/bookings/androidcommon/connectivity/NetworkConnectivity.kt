package com.ixrezo.bookings.androidcommon.connectivity

/** Whether the device can reach the internet now. */
interface NetworkConnectivity {
    fun hasInternetCapability(): Boolean
}
