package com.ixrezo.bookings.apollographql.type

import pc.t0_2

class ProfileFormHorizontalContainer {
  companion object {
    /**
     * Reading EGDSElement.type forces that companion to initialize before this value is built.
     */
    val type: t0_2 = t0_2.a_2("ProfileFormHorizontalContainer")
        .b(listOf(EGDSElement.type)).a() }
}
