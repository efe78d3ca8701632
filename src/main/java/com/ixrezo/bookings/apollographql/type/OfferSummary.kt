/*
 * Holds one Apollo object-type descriptor for the schema type "OfferSummary".
 */
package com.ixrezo.bookings.apollographql.type

import com.apollographql.apollo3.api.ObjectType

class OfferSummary {
  companion object {
      val type: ObjectType = ObjectType.Builder("OfferSummary").build()
  }
}
