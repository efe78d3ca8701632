package com.ixrezo.bookings.apollographql.type

import optionals.ObjectType

class ProfileAccountFormVerticalComponent {
    companion object {
        /**
         * Also shared by the ProfileAccountFormComponent and ProfileAccountFormContent unions.
         */
        val type: ObjectType = ObjectType.Builder("ProfileAccountFormVerticalComponent").build()
    }
}
