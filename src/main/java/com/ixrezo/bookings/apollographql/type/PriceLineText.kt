/*
 * Holds one Apollo object-type descriptor for the type "PriceLineText".
 */
package com.ixrezo.bookings.apollographql.type

import com.apollographql.apollo3.api.ObjectType

class PriceLineText {
  companion object {
      val type: ObjectType = ObjectType.Builder("PriceLineText").build()
  }
}
