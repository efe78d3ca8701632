/*
 * Requires implementers of a0_2 to expose tracking as a z_2.
 */
package com.ixrezo.bookings.androidcommon.tracking

import ka3.a0_2
import ka3.z_2

interface TravelStoryTracking : a0_2 {
    override val tracking: z_2
}
