/*
 * Declares the ProfileAccountFormBottomSheetComponent GraphQL object type, a member of both
 * ProfileAccountForm unions.
 */
package com.ixrezo.bookings.apollographql.type

import com.apollographql.apollo3.api.ObjectType

class ProfileAccountFormBottomSheetComponent {
    companion object {
        val type: ObjectType = ObjectType.Builder("ProfileAccountFormBottomSheetComponent").build()
    }
}
