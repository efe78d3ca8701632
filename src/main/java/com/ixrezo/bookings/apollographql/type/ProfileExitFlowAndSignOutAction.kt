/*
 * Builds the Apollo descriptor for GraphQL object type ProfileExitFlowAndSignOutAction, declared
 * as implementing ProfileAction.
 */
package com.ixrezo.bookings.apollographql.type

import com.apollographql.apollo3.api.ObjectType

class ProfileExitFlowAndSignOutAction {
  companion object {
    val type: ObjectType = ObjectType.Builder("ProfileExitFlowAndSignOutAction")
        .interfaces(listOf(ProfileAction.type)).build() }
}
