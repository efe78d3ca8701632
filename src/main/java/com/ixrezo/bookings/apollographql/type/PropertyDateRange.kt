package com.ixrezo.bookings.apollographql.type

import pc.t0_2

class PropertyDateRange {
  companion object {
    /**
     * Built from the name alone. PropertyDateRangeInput is a separate data class with no such type
     * value.
     */
    val type: t0_2 = t0_2.a_2("PropertyDateRange").a() }
}
