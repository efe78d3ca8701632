/*
 * Builds the Apollo descriptor for ProfilePhoneNumberField, declared as implementing both
 * EGDSElement and EGDSInputField interfaces.
 */
package com.ixrezo.bookings.apollographql.type

import com.apollographql.apollo3.api.ObjectType

class ProfilePhoneNumberField {
  companion object {
    val type: ObjectType = ObjectType.Builder("ProfilePhoneNumberField")
        .interfaces(listOf(EGDSElement.type, EGDSInputField.type)).build() }
}
