/*
 * Builds the Apollo descriptor for ProfileTextField, declared as implementing EGDSElement and
 * EGDSInputField.
 */
package com.ixrezo.bookings.apollographql.type

import com.apollographql.apollo3.api.ObjectType

class ProfileTextField {
  companion object {
    val type: ObjectType = ObjectType.Builder("ProfileTextField")
        .interfaces(listOf(EGDSElement.type, EGDSInputField.type)).build() }
}
