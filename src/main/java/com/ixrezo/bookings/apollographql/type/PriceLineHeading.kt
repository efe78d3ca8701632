/*
 * Holds one Apollo object-type descriptor for the type "PriceLineHeading".
 */
package com.ixrezo.bookings.apollographql.type

import com.apollographql.apollo3.api.ObjectType

class PriceLineHeading {
  companion object {
      val type: ObjectType = ObjectType.Builder("PriceLineHeading").build()
  }
}
