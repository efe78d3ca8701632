package com.ixrezo.bookings.apollographql.type

import pc.t0_2

class ProfilePresentUI {
  companion object {
    /**
     * Built from the name alone, like ProfilePushUI and ProfilePopUIToRoot.
     */
    val type: t0_2 = t0_2.a_2("ProfilePresentUI").a() }
}
