package com.ixrezo.bookings.apollographql.type

import com.apollographql.apollo3.api.ObjectType

class EGDSTextInputField {
  companion object {
    /**
     * The GraphQL object type EGDSTextInputField, a member of this package's profile form unions.
     */
    val type: ObjectType = ObjectType.Builder("EGDSTextInputField").build()
  }
}
