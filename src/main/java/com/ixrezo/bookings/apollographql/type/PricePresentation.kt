/*
 * Holds one Apollo object-type descriptor for the type "PricePresentation".
 */
package com.ixrezo.bookings.apollographql.type

import com.apollographql.apollo3.api.ObjectType

class PricePresentation {
  companion object {
      val type: ObjectType = ObjectType.Builder("PricePresentation").build()
  }
}
