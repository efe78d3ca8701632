/*
 * Exposes the GraphQL object type named PricePresentationSubSection as a shared companion
 * constant.
 */
package com.ixrezo.bookings.apollographql.type

import com.apollographql.apollo3.api.ObjectType

class PricePresentationSubSection {
    companion object {
        val type: ObjectType = ObjectType.Builder("PricePresentationSubSection").build()
    }
}
