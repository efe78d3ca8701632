/*
 * Builds the Apollo descriptor for ProfileFormSubmitAction, declared as implementing the UIAction
 * interface.
 */
package com.ixrezo.bookings.apollographql.type

import com.apollographql.apollo3.api.ObjectType

class ProfileFormSubmitAction {
  companion object {
    val type: ObjectType = ObjectType.Builder("ProfileFormSubmitAction")
        .interfaces(listOf(UIAction.type)).build() }
}
