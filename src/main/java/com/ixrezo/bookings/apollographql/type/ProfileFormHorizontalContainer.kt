/*
 * Builds the Apollo descriptor for ProfileFormHorizontalContainer, declared as implementing the
 * EGDSElement interface.
 */
package com.ixrezo.bookings.apollographql.type

import com.apollographql.apollo3.api.ObjectType

class ProfileFormHorizontalContainer {
  companion object {
    val type: ObjectType = ObjectType.Builder("ProfileFormHorizontalContainer")
        .interfaces(listOf(EGDSElement.type)).build() }
}
