package com.ixrezo.bookings.apollographql.type

import pc.t0_2

class ProfilePushUI {
  companion object {
    /**
     * Built from the name alone; no other type companions are initialized by this line.
     */
    val type: t0_2 = t0_2.a_2("ProfilePushUI").a() }
}
