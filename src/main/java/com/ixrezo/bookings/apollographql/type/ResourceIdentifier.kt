/*
 * Exposes a companion ObjectType descriptor named "ResourceIdentifier", built from its name alone.
 */
package com.ixrezo.bookings.apollographql.type

import com.apollographql.apollo3.api.ObjectType

class ResourceIdentifier {
  companion object {
    val type: ObjectType = ObjectType.Builder("ResourceIdentifier").build()
  }
}
