package com.ixrezo.bookings.apollographql.type

import com.apollographql.apollo3.api.ObjectType

class UIEmptyState {
  companion object {
    /**
     * The GraphQL object type UIEmptyState, a member of this package's profile form unions.
     */
    val type: ObjectType = ObjectType.Builder("UIEmptyState").build()
  }
}
