/*
 * Builds the Apollo descriptor for ProfilePopUIToRoot, which lists no interfaces.
 */
package com.ixrezo.bookings.apollographql.type

import com.apollographql.apollo3.api.ObjectType

class ProfilePopUIToRoot {
  companion object {
    val type: ObjectType = ObjectType.Builder("ProfilePopUIToRoot").build() }
}
