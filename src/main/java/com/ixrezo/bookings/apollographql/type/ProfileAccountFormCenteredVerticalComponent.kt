/*
 * Declares the ProfileAccountFormCenteredVerticalComponent GraphQL object type, a member of both
 * ProfileAccountForm unions shown.
 */
package com.ixrezo.bookings.apollographql.type

import com.apollographql.apollo3.api.ObjectType

class ProfileAccountFormCenteredVerticalComponent {
    companion object {
        val type: ObjectType = ObjectType.Builder("ProfileAccountFormCenteredVerticalComponent").build()
    }
}
