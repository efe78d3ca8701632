/*
 * Exposes the GraphQL object type named PrimaryPropertyCriteria as a shared companion constant.
 */
package com.ixrezo.bookings.apollographql.type

import com.apollographql.apollo3.api.ObjectType

class PrimaryPropertyCriteria {
    companion object {
        val type: ObjectType = ObjectType.Builder("PrimaryPropertyCriteria").build()
    }
}
