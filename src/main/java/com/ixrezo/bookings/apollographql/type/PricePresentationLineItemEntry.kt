/*
 * Holds one Apollo object-type descriptor for the type "PricePresentationLineItemEntry", built
 * once.
 */
package com.ixrezo.bookings.apollographql.type

import com.apollographql.apollo3.api.ObjectType

class PricePresentationLineItemEntry {
  companion object {
      val type: ObjectType = ObjectType.Builder("PricePresentationLineItemEntry").build()
  }
}
