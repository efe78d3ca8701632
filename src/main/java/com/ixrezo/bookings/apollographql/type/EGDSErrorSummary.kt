package com.ixrezo.bookings.apollographql.type

import com.apollographql.apollo3.api.ObjectType

class EGDSErrorSummary {
  companion object {
    /**
     * The GraphQL object type EGDSErrorSummary, a member of this package's profile form unions.
     */
    val type: ObjectType = ObjectType.Builder("EGDSErrorSummary").build()
  }
}
