package com.ixrezo.bookings.apollographql.type

import com.apollographql.apollo3.api.InterfaceType

class EGDSRadioButton {
  companion object {
    /**
     * The GraphQL interface EGDSRadioButton, which the object types of this package list among their interfaces.
     */
    val type: InterfaceType = InterfaceType.Builder("EGDSRadioButton").build()
  }
}
