/*
 * Declares the ProfileAccountFormVerticalComponent GraphQL object type, a member of both
 * ProfileAccountForm unions.
 */
package com.ixrezo.bookings.apollographql.type

import com.apollographql.apollo3.api.ObjectType

class ProfileAccountFormVerticalComponent {
    companion object {
        val type: ObjectType = ObjectType.Builder("ProfileAccountFormVerticalComponent").build()
    }
}
