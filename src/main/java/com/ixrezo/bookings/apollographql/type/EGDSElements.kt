package com.ixrezo.bookings.apollographql.type

import com.apollographql.apollo3.api.InterfaceType

class EGDSElements {
  companion object {
    /**
     * The GraphQL interface EGDSElements, which the object types of this package list among their interfaces.
     */
    val type: InterfaceType = InterfaceType.Builder("EGDSElements").build()
  }
}
