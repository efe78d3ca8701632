/*
 * Holds one Apollo object-type descriptor for the type "PricePresentationLineItem", built once.
 */
package com.ixrezo.bookings.apollographql.type

import com.apollographql.apollo3.api.ObjectType

class PricePresentationLineItem {
  companion object {
      val type: ObjectType = ObjectType.Builder("PricePresentationLineItem").build()
  }
}
