package app.content

import pc.t0_2

class IdentityContactSupportActionType {
    companion object {
        private val identityContactSupportActionType: t0_2 =
            t0_2.a_2("IdentityContactSupportAction").a()

        fun getIdentityContactSupportActionType(): t0_2 =
            identityContactSupportActionType
    }
}
