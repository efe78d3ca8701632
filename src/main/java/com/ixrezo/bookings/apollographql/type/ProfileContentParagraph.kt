/*
 * Declares the ProfileContentParagraph GraphQL object type, which implements the ProfileContent
 * interface through its builder.
 */
package com.ixrezo.bookings.apollographql.type

import com.apollographql.apollo3.api.ObjectType

class ProfileContentParagraph {
    companion object {
        val type: ObjectType = ObjectType.Builder("ProfileContentParagraph")
            .interfaces(listOf(ProfileContent.type))
            .build()
    }
}
