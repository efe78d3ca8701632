package com.ixrezo.bookings.apollographql.type

import com.apollographql.apollo3.api.ObjectType

class EGDSTypeaheadInputField {
  companion object {
    /**
     * The GraphQL object type EGDSTypeaheadInputField, a member of this package's profile form unions.
     */
    val type: ObjectType = ObjectType.Builder("EGDSTypeaheadInputField").build()
  }
}
