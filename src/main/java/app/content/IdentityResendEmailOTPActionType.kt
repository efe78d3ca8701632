package app.content

import pc.t0_2

class IdentityResendEmailOTPActionType {
    companion object {
        private val identityResendEmailOTPActionType: t0_2 =
            t0_2.a_2("IdentityResendEmailOTPAction").a()

        /**
         * Returns the single stored value, built once with its type name.
         */
        fun getIdentityResendEmailOTPActionType(): t0_2 =
            identityResendEmailOTPActionType
    }
}
