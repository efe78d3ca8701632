package com.ixrezo.bookings.apollographql.type

import com.apollographql.apollo3.api.InterfaceType

class EGDSInputField {
  companion object {
    /**
     * The GraphQL interface EGDSInputField, which the object types of this package list among their interfaces.
     */
    val type: InterfaceType = InterfaceType.Builder("EGDSInputField").build()
  }
}
