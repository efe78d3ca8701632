/*
 * Declares the ProfileActionDialogComponent GraphQL object type, a member of both
 * ProfileAccountForm unions.
 */
package com.ixrezo.bookings.apollographql.type

import com.apollographql.apollo3.api.ObjectType

class ProfileActionDialogComponent {
    companion object {
        val type: ObjectType = ObjectType.Builder("ProfileActionDialogComponent").build()
    }
}
