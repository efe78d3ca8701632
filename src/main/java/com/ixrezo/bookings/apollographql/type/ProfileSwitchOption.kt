/*
 * Builds the Apollo descriptor for ProfileSwitchOption, declared as implementing EGDSElement.
 */
package com.ixrezo.bookings.apollographql.type

import com.apollographql.apollo3.api.ObjectType

class ProfileSwitchOption {
  companion object {
    val type: ObjectType = ObjectType.Builder("ProfileSwitchOption")
        .interfaces(listOf(EGDSElement.type)).build() }
}
