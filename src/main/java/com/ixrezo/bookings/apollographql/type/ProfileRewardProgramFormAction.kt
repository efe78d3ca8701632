/*
 * Builds the Apollo descriptor for ProfileRewardProgramFormAction, declared as implementing the
 * UIAction interface.
 */
package com.ixrezo.bookings.apollographql.type

import com.apollographql.apollo3.api.ObjectType

class ProfileRewardProgramFormAction {
  companion object {
    val type: ObjectType = ObjectType.Builder("ProfileRewardProgramFormAction")
        .interfaces(listOf(UIAction.type)).build() }
}
