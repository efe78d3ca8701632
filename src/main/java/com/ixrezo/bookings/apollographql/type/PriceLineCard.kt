/*
 * Holds one Apollo object-type descriptor for the type "PriceLineCard".
 */
package com.ixrezo.bookings.apollographql.type

import com.apollographql.apollo3.api.ObjectType

class PriceLineCard {
  companion object {
      val type: ObjectType = ObjectType.Builder("PriceLineCard").build()
  }
}
