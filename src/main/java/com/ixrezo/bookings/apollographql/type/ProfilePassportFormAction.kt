/*
 * Builds the Apollo descriptor for ProfilePassportFormAction, declared as implementing the
 * ProfileAction interface.
 */
package com.ixrezo.bookings.apollographql.type

import com.apollographql.apollo3.api.ObjectType

class ProfilePassportFormAction {
  companion object {
    val type: ObjectType = ObjectType.Builder("ProfilePassportFormAction")
        .interfaces(listOf(ProfileAction.type)).build() }
}
