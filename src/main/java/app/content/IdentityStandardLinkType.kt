/*
 * Builds one ObjectType named IdentityStandardLink once, at companion load, and the getter returns
 * that same instance.
 */
package app.content

import com.apollographql.apollo3.api.ObjectType

class IdentityStandardLinkType {
    companion object {
        private val identityStandardLinkType: ObjectType =
            ObjectType.Builder("IdentityStandardLink").build()

        fun getIdentityStandardLinkType(): ObjectType = identityStandardLinkType
    }
}
