/*
 * Builds the Apollo descriptor for ProfileSelectField, declared as implementing EGDSElement.
 */
package com.ixrezo.bookings.apollographql.type

import com.apollographql.apollo3.api.ObjectType

class ProfileSelectField {
  companion object {
    val type: ObjectType = ObjectType.Builder("ProfileSelectField")
        .interfaces(listOf(EGDSElement.type)).build() }
}
