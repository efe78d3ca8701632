package com.ixrezo.bookings.apollographql.type

import optionals.ObjectType

class PricePresentationSubSection {
    companion object {
        /**
         * Plain object type built from its name alone, with no interfaces.
         */
        val type: ObjectType = ObjectType.Builder("PricePresentationSubSection").build()
    }
}
