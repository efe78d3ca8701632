/*
 * Declares the ProfileButton GraphQL object type, built with no interfaces.
 */
package com.ixrezo.bookings.apollographql.type

import com.apollographql.apollo3.api.ObjectType

class ProfileButton {
    companion object {
        val type: ObjectType = ObjectType.Builder("ProfileButton").build()
    }
}
