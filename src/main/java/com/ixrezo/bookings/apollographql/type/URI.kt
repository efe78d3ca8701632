package com.ixrezo.bookings.apollographql.type

import com.apollographql.apollo3.api.InterfaceType

class URI {
  companion object {
    /**
     * The GraphQL interface URI, which the object types of this package list among their interfaces.
     */
    val type: InterfaceType = InterfaceType.Builder("URI").build()
  }
}
