/*
 * Holds one Apollo object-type descriptor for the type "PinnedPropertyModel".
 */
package com.ixrezo.bookings.apollographql.type

import com.apollographql.apollo3.api.ObjectType

class PinnedPropertyModel {
  companion object {
      val type: ObjectType = ObjectType.Builder("PinnedPropertyModel").build()
  }
}
