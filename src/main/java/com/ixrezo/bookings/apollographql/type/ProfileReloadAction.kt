/*
 * Builds the Apollo descriptor for ProfileReloadAction, declared as implementing UIAction.
 */
package com.ixrezo.bookings.apollographql.type

import com.apollographql.apollo3.api.ObjectType

class ProfileReloadAction {
  companion object {
    val type: ObjectType = ObjectType.Builder("ProfileReloadAction")
        .interfaces(listOf(UIAction.type)).build() }
}
