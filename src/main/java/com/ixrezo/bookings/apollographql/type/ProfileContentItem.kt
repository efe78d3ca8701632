package com.ixrezo.bookings.apollographql.type

import optionals.UnionType

class ProfileContentItem {
    companion object {
        /**
         * Single-member union; ProfileContentTextItem is its only possible type.
         */
        val type: UnionType = UnionType(
            "ProfileContentItem",
            ProfileContentTextItem.type
        )
    }
}
