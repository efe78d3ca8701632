package com.ixrezo.bookings.apollographql.type

import optionals.ObjectType

class ProfileAccountFormCenteredVerticalComponent {
    companion object {
        /**
         * One of four members shared by ProfileAccountFormComponent and ProfileAccountFormContent.
         */
        val type: ObjectType = ObjectType.Builder("ProfileAccountFormCenteredVerticalComponent").build()
    }
}
