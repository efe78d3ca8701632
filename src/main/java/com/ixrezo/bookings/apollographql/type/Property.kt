/*
 * Builds the Apollo descriptor for Property, declared as implementing the Plottable interface.
 */
package com.ixrezo.bookings.apollographql.type

import com.apollographql.apollo3.api.ObjectType

class Property {
  companion object {
    val type: ObjectType = ObjectType.Builder("Property")
        .interfaces(listOf(Plottable.type)).build() }
}
