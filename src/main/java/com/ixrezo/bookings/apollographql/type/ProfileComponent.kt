/*
 * Declares the ProfileComponent GraphQL object type, built with no interfaces.
 */
package com.ixrezo.bookings.apollographql.type

import com.apollographql.apollo3.api.ObjectType

class ProfileComponent {
    companion object {
        val type: ObjectType = ObjectType.Builder("ProfileComponent").build()
    }
}
