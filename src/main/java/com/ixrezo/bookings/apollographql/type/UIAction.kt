package com.ixrezo.bookings.apollographql.type

import com.apollographql.apollo3.api.InterfaceType

class UIAction {
  companion object {
    /**
     * The GraphQL interface UIAction, which the object types of this package list among their interfaces.
     */
    val type: InterfaceType = InterfaceType.Builder("UIAction").build()
  }
}
