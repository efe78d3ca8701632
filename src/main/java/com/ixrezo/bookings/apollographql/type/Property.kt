package com.ixrezo.bookings.apollographql.type

import pc.t0_2

class Property {
  companion object {
    /**
     * Lists Plottable.type, so first access initializes Plottable's companion before this one.
     */
    val type: t0_2 = t0_2.a_2("Property")
        .b(listOf(Plottable.type)).a() }
}
