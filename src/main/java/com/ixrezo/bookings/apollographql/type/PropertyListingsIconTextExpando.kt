/*
 * Builds the Apollo descriptor for PropertyListingsIconTextExpando, which declares no interfaces
 * at all.
 */
package com.ixrezo.bookings.apollographql.type

import com.apollographql.apollo3.api.ObjectType

class PropertyListingsIconTextExpando {
  companion object {
    val type: ObjectType = ObjectType.Builder("PropertyListingsIconTextExpando").build() }
}
