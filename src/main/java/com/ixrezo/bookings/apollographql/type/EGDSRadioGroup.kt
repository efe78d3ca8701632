package com.ixrezo.bookings.apollographql.type

import com.apollographql.apollo3.api.InterfaceType

class EGDSRadioGroup {
  companion object {
    /**
     * The GraphQL interface EGDSRadioGroup, which the object types of this package list among their interfaces.
     */
    val type: InterfaceType = InterfaceType.Builder("EGDSRadioGroup").build()
  }
}
