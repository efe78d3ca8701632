/*
 * Builds the Apollo descriptor for PropertyDateRange, which lists no interfaces.
 */
package com.ixrezo.bookings.apollographql.type

import com.apollographql.apollo3.api.ObjectType

class PropertyDateRange {
  companion object {
    val type: ObjectType = ObjectType.Builder("PropertyDateRange").build() }
}
