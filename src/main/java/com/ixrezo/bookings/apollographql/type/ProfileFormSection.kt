package com.ixrezo.bookings.apollographql.type

import pc.t0_2

class ProfileFormSection {
  companion object {
    /**
     * Same list as ProfileFormHorizontalContainer: only EGDSElement.type.
     */
    val type: t0_2 = t0_2.a_2("ProfileFormSection")
        .b(listOf(EGDSElement.type)).a() }
}
