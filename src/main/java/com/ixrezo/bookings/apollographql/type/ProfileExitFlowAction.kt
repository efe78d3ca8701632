/*
 * Declares the ProfileExitFlowAction GraphQL object type, which implements the ProfileAction
 * interface through its builder.
 */
package com.ixrezo.bookings.apollographql.type

import com.apollographql.apollo3.api.ObjectType

class ProfileExitFlowAction {
    companion object {
        val type: ObjectType = ObjectType.Builder("ProfileExitFlowAction")
            .interfaces(listOf(ProfileAction.type))
            .build()
    }
}
