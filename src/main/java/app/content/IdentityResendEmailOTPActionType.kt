/*
 * Holds one ObjectType named IdentityResendEmailOTPAction, built with no fields or interfaces when
 * the companion loads, and the getter returns it.
 */
package app.content

import com.apollographql.apollo3.api.ObjectType

class IdentityResendEmailOTPActionType {
    companion object {
        private val identityResendEmailOTPActionType: ObjectType =
            ObjectType.Builder("IdentityResendEmailOTPAction").build()

        fun getIdentityResendEmailOTPActionType(): ObjectType =
            identityResendEmailOTPActionType
    }
}
