package com.ixrezo.bookings.apollographql.type

import com.apollographql.apollo3.api.ObjectType

class UISecondaryButton {
  companion object {
    /**
     * The GraphQL object type UISecondaryButton, a member of this package's profile form unions.
     */
    val type: ObjectType = ObjectType.Builder("UISecondaryButton").build()
  }
}
