/*
 * Declares the ProfileAccountFormSubmitAction GraphQL object type, which implements both the
 * ProfileAction and UIAction interfaces.
 */
package com.ixrezo.bookings.apollographql.type

import com.apollographql.apollo3.api.ObjectType

class ProfileAccountFormSubmitAction {
    companion object {
        val type: ObjectType = ObjectType.Builder("ProfileAccountFormSubmitAction")
            .interfaces(listOf(
                ProfileAction.type,
                UIAction.type
            ))
            .build()
    }
}
