package com.ixrezo.bookings.apollographql.type

import pc.t0_2

class ProfilePopUIToRoot {
  companion object {
    /**
     * There is no b call, so no list of other types is attached.
     */
    val type: t0_2 = t0_2.a_2("ProfilePopUIToRoot").a() }
}
