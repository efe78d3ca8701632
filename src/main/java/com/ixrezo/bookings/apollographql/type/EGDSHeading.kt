package com.ixrezo.bookings.apollographql.type

import com.apollographql.apollo3.api.ObjectType

class EGDSHeading {
  companion object {
    /**
     * The GraphQL object type EGDSHeading, a member of this package's profile form unions.
     */
    val type: ObjectType = ObjectType.Builder("EGDSHeading").build()
  }
}
