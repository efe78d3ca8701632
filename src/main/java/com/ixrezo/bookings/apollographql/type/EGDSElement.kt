package com.ixrezo.bookings.apollographql.type

import com.apollographql.apollo3.api.InterfaceType

class EGDSElement {
  companion object {
    /**
     * The GraphQL interface EGDSElement, which the object types of this package list among their interfaces.
     */
    val type: InterfaceType = InterfaceType.Builder("EGDSElement").build()
  }
}
