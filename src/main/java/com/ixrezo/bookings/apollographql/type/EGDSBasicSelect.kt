package com.ixrezo.bookings.apollographql.type

import com.apollographql.apollo3.api.ObjectType

class EGDSBasicSelect {
  companion object {
    /**
     * The GraphQL object type EGDSBasicSelect, a member of this package's profile form unions.
     */
    val type: ObjectType = ObjectType.Builder("EGDSBasicSelect").build()
  }
}
