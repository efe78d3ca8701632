/*
 * Builds the Apollo descriptor for ProfileRadioButton, declared as implementing EGDSElement and
 * EGDSRadioButton.
 */
package com.ixrezo.bookings.apollographql.type

import com.apollographql.apollo3.api.ObjectType

class ProfileRadioButton {
  companion object {
    val type: ObjectType = ObjectType.Builder("ProfileRadioButton")
        .interfaces(listOf(EGDSElement.type, EGDSRadioButton.type)).build() }
}
