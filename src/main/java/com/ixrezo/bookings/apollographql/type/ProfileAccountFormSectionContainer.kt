/*
 * Declares the ProfileAccountFormSectionContainer GraphQL object type, listed as a member of
 * ProfileAccountFormElement.
 */
package com.ixrezo.bookings.apollographql.type

import com.apollographql.apollo3.api.ObjectType

class ProfileAccountFormSectionContainer {
    companion object {
        val type: ObjectType = ObjectType.Builder("ProfileAccountFormSectionContainer").build()
    }
}
