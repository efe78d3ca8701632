/*
 * Declares the ProfileBulletedList GraphQL object type, which implements the EGDSElement interface
 * through its builder.
 */
package com.ixrezo.bookings.apollographql.type

import com.apollographql.apollo3.api.ObjectType

class ProfileBulletedList {
    companion object {
        val type: ObjectType = ObjectType.Builder("ProfileBulletedList")
            .interfaces(listOf(EGDSElement.type))
            .build()
    }
}
