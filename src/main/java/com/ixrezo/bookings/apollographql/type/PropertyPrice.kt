package com.ixrezo.bookings.apollographql.type

import pc.t0_2

class PropertyPrice {
  companion object {
    /**
     * Built from the name alone, with no list of other types.
     */
    val type: t0_2 = t0_2.a_2("PropertyPrice").a() }
}
