package app.content

import pc.t0_2

class IdentityStandardLinkType {
    companion object {
        private val identityStandardLinkType: t0_2 =
            t0_2.a_2("IdentityStandardLink").a()

        /**
         * Returns the single stored value, built once with its type name.
         */
        fun getIdentityStandardLinkType(): t0_2 = identityStandardLinkType
    }
}
