package com.ixrezo.bookings.apollographql.type

import com.apollographql.apollo3.api.ObjectType

class EGDSParagraph {
  companion object {
    /**
     * The GraphQL object type EGDSParagraph, a member of this package's profile form unions.
     */
    val type: ObjectType = ObjectType.Builder("EGDSParagraph").build()
  }
}
