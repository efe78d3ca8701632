/*
 * Builds the Apollo descriptor for ProfilePushUI, which lists no interfaces.
 */
package com.ixrezo.bookings.apollographql.type

import com.apollographql.apollo3.api.ObjectType

class ProfilePushUI {
  companion object {
    val type: ObjectType = ObjectType.Builder("ProfilePushUI").build() }
}
