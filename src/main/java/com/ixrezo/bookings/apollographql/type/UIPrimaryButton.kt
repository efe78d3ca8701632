package com.ixrezo.bookings.apollographql.type

import com.apollographql.apollo3.api.ObjectType

class UIPrimaryButton {
  companion object {
    /**
     * The GraphQL object type UIPrimaryButton, a member of this package's profile form unions.
     */
    val type: ObjectType = ObjectType.Builder("UIPrimaryButton").build()
  }
}
