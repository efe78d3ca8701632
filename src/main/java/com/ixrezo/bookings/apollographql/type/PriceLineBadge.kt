/*
 * Holds one Apollo object-type descriptor for the type "PriceLineBadge".
 */
package com.ixrezo.bookings.apollographql.type

import com.apollographql.apollo3.api.ObjectType

class PriceLineBadge {
  companion object {
      val type: ObjectType = ObjectType.Builder("PriceLineBadge").build()
  }
}
