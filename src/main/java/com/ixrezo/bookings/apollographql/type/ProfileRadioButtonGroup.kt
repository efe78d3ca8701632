/*
 * Builds the Apollo descriptor for ProfileRadioButtonGroup, declared as implementing both
 * EGDSElement and EGDSRadioGroup interfaces.
 */
package com.ixrezo.bookings.apollographql.type

import com.apollographql.apollo3.api.ObjectType

class ProfileRadioButtonGroup {
  companion object {
    val type: ObjectType = ObjectType.Builder("ProfileRadioButtonGroup")
        .interfaces(listOf(EGDSElement.type, EGDSRadioGroup.type)).build() }
}
