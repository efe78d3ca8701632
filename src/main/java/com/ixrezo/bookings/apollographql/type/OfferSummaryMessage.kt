/*
 * Holds one Apollo object-type descriptor for the type "OfferSummaryMessage".
 */
package com.ixrezo.bookings.apollographql.type

import com.apollographql.apollo3.api.ObjectType

class OfferSummaryMessage {
  companion object {
      val type: ObjectType = ObjectType.Builder("OfferSummaryMessage").build()
  }
}
