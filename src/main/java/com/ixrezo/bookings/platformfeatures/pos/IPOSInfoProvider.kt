package com.ixrezo.bookings.platformfeatures.pos

/**
 * The point of sale (site) that the program serves.
 */
interface IPOSInfoProvider {
    /** The id of the point of sale's site, sent with requests and system events. */
    fun getSiteId(): Int
}
