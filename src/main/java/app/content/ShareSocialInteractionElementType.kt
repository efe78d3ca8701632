package app.content

import pc.t0_2

class ShareSocialInteractionElementType {
    companion object {
        private val shareSocialInteractionElementType: t0_2 =
            t0_2.a_2("ShareSocialInteractionElement").a()

        /**
         * Returns the single stored value, built once with its type name.
         */
        fun getShareSocialInteractionElementType(): t0_2 =
            shareSocialInteractionElementType
    }
}
