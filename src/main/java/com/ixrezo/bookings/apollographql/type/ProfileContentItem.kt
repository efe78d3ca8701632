/*
 * Declares the ProfileContentItem GraphQL union, whose only member is ProfileContentTextItem.
 */
package com.ixrezo.bookings.apollographql.type

import com.apollographql.apollo3.api.UnionType

class ProfileContentItem {
    companion object {
        val type: UnionType = UnionType(
            "ProfileContentItem",
            ProfileContentTextItem.type
        )
    }
}
