package com.ixrezo.bookings.platformfeatures.duaid

/**
 * The ids that name this install of the program to the company's servers.
 */
interface DeviceUserAgentIdProvider {
    /** The device user agent id. */
    fun getDuaid(): String

    /** The guid sent with requests and analytics events. */
    fun getGuid(): String
}
