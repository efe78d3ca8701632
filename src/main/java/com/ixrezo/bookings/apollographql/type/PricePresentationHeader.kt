/*
 * Holds one Apollo object-type descriptor for the type "PricePresentationHeader", built once.
 */
package com.ixrezo.bookings.apollographql.type

import com.apollographql.apollo3.api.ObjectType

class PricePresentationHeader {
  companion object {
      val type: ObjectType = ObjectType.Builder("PricePresentationHeader").build()
  }
}
