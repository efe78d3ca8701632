package com.ixrezo.bookings.apollographql.type

import optionals.ObjectType

class ProfileActionDialogComponent {
    companion object {
        /**
         * Member of both the ProfileAccountFormComponent and ProfileAccountFormContent unions.
         */
        val type: ObjectType = ObjectType.Builder("ProfileActionDialogComponent").build()
    }
}
