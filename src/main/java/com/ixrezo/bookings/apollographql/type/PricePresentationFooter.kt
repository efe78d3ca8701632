/*
 * Holds one Apollo object-type descriptor for the type "PricePresentationFooter", built once.
 */
package com.ixrezo.bookings.apollographql.type

import com.apollographql.apollo3.api.ObjectType

class PricePresentationFooter {
  companion object {
      val type: ObjectType = ObjectType.Builder("PricePresentationFooter").build()
  }
}
