package com.ixrezo.bookings.apollographql.type

import optionals.ObjectType

class ProfileEGDSSectionContainer {
    companion object {
        /**
         * Implements both EGDSElement and EGDSElements; a member of ProfileAccountFormElement.
         */
        val type: ObjectType = ObjectType.Builder("ProfileEGDSSectionContainer")
            .interfaces(listOf(
                EGDSElement.type,
                EGDSElements.type
            ))
            .build()
    }
}
