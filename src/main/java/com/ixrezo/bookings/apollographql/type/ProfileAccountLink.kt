/*
 * Declares the ProfileAccountLink GraphQL object type, which implements the EGDSElement interface
 * through its builder.
 */
package com.ixrezo.bookings.apollographql.type

import com.apollographql.apollo3.api.ObjectType

class ProfileAccountLink {
    companion object {
        val type: ObjectType = ObjectType.Builder("ProfileAccountLink")
            .interfaces(listOf(EGDSElement.type))
            .build()
    }
}
