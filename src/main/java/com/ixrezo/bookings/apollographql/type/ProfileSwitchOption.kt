package com.ixrezo.bookings.apollographql.type

import pc.t0_2

class ProfileSwitchOption {
  companion object {
    /**
     * Lists EGDSElement.type alone; no second type is passed.
     */
    val type: t0_2 = t0_2.a_2("ProfileSwitchOption")
        .b(listOf(EGDSElement.type)).a() }
}
