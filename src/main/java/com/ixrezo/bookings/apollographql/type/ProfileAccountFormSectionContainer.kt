package com.ixrezo.bookings.apollographql.type

import optionals.ObjectType

class ProfileAccountFormSectionContainer {
    companion object {
        /**
         * Member of ProfileAccountFormElement; unlike ProfileEGDSSectionContainer, it declares no
         * interfaces.
         */
        val type: ObjectType = ObjectType.Builder("ProfileAccountFormSectionContainer").build()
    }
}
