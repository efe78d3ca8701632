/*
 * Declares the ProfileContentTextItem GraphQL object type, the sole member of ProfileContentItem.
 */
package com.ixrezo.bookings.apollographql.type

import com.apollographql.apollo3.api.ObjectType

class ProfileContentTextItem {
    companion object {
        val type: ObjectType = ObjectType.Builder("ProfileContentTextItem").build()
    }
}
