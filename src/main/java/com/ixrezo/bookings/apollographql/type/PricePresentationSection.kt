/*
 * Holds one Apollo object-type descriptor for the type "PricePresentationSection", built once.
 */
package com.ixrezo.bookings.apollographql.type

import com.apollographql.apollo3.api.ObjectType

class PricePresentationSection {
  companion object {
      val type: ObjectType = ObjectType.Builder("PricePresentationSection").build()
  }
}
