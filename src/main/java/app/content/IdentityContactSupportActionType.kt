/*
 * Holds one ObjectType named IdentityContactSupportAction, built with no fields or interfaces when
 * the companion loads, and the getter returns it.
 */
package app.content

import com.apollographql.apollo3.api.ObjectType

class IdentityContactSupportActionType {
    companion object {
        private val identityContactSupportActionType: ObjectType =
            ObjectType.Builder("IdentityContactSupportAction").build()

        fun getIdentityContactSupportActionType(): ObjectType =
            identityContactSupportActionType
    }
}
