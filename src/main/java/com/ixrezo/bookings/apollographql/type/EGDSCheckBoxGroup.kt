package com.ixrezo.bookings.apollographql.type

import com.apollographql.apollo3.api.ObjectType

class EGDSCheckBoxGroup {
  companion object {
    /**
     * The GraphQL object type EGDSCheckBoxGroup, a member of this package's profile form unions.
     */
    val type: ObjectType = ObjectType.Builder("EGDSCheckBoxGroup").build()
  }
}
