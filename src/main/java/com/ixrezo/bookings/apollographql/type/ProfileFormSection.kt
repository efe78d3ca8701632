/*
 * Builds the Apollo descriptor for ProfileFormSection, declared as implementing EGDSElement.
 */
package com.ixrezo.bookings.apollographql.type

import com.apollographql.apollo3.api.ObjectType

class ProfileFormSection {
  companion object {
    val type: ObjectType = ObjectType.Builder("ProfileFormSection")
        .interfaces(listOf(EGDSElement.type)).build() }
}
