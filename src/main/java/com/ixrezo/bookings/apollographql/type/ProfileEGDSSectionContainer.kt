/*
 * Declares the ProfileEGDSSectionContainer GraphQL object type, which implements EGDSElement and
 * EGDSElements and belongs to ProfileAccountFormElement.
 */
package com.ixrezo.bookings.apollographql.type

import com.apollographql.apollo3.api.ObjectType

class ProfileEGDSSectionContainer {
    companion object {
        val type: ObjectType = ObjectType.Builder("ProfileEGDSSectionContainer")
            .interfaces(listOf(
                EGDSElement.type,
                EGDSElements.type
            ))
            .build()
    }
}
