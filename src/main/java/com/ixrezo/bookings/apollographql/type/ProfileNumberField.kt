/*
 * Builds the Apollo descriptor for ProfileNumberField, declared as implementing both EGDSElement
 * and EGDSInputField.
 */
package com.ixrezo.bookings.apollographql.type

import com.apollographql.apollo3.api.ObjectType

class ProfileNumberField {
  companion object {
    val type: ObjectType = ObjectType.Builder("ProfileNumberField")
        .interfaces(listOf(EGDSElement.type, EGDSInputField.type)).build() }
}
