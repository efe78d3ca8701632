package com.ixrezo.bookings.apollographql.type

import com.apollographql.apollo3.api.ObjectType

class UIMessagingCard {
  companion object {
    /**
     * The GraphQL object type UIMessagingCard, a member of this package's profile form unions.
     */
    val type: ObjectType = ObjectType.Builder("UIMessagingCard").build()
  }
}
