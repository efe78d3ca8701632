package app.content

import pc.t0_2

class TalraVikTripPlaybackMultiItemElementType {
    companion object {
        private val talraVikTripPlaybackMultiItemElementType: t0_2 =
            t0_2.a_2("TalraVikTripPlaybackMultiItemElement").a()

        /**
         * Each call returns the same instance, which is built only once.
         */
        fun getTalraVikTripPlaybackMultiItemElementType(): t0_2 =
            talraVikTripPlaybackMultiItemElementType
    }
}
