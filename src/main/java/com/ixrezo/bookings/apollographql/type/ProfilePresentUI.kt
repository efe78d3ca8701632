/*
 * Builds the Apollo descriptor for ProfilePresentUI, which lists no interfaces.
 */
package com.ixrezo.bookings.apollographql.type

import com.apollographql.apollo3.api.ObjectType

class ProfilePresentUI {
  companion object {
    val type: ObjectType = ObjectType.Builder("ProfilePresentUI").build() }
}
