/*
 * Builds the Apollo descriptor for ProfileSlimCard, declared as implementing EGDSElement.
 */
package com.ixrezo.bookings.apollographql.type

import com.apollographql.apollo3.api.ObjectType

class ProfileSlimCard {
  companion object {
    val type: ObjectType = ObjectType.Builder("ProfileSlimCard")
        .interfaces(listOf(EGDSElement.type)).build() }
}
