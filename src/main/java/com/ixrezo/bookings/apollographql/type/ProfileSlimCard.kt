package com.ixrezo.bookings.apollographql.type

import pc.t0_2

class ProfileSlimCard {
  companion object {
    /**
     * Lists EGDSElement.type alone.
     */
    val type: t0_2 = t0_2.a_2("ProfileSlimCard")
        .b(listOf(EGDSElement.type)).a() }
}
