/*
 * Holds one Apollo object-type descriptor for the schema type "OfferPrice".
 */
package com.ixrezo.bookings.apollographql.type

import com.apollographql.apollo3.api.ObjectType

class OfferPrice {
  companion object {
      val type: ObjectType = ObjectType.Builder("OfferPrice").build()
  }
}
