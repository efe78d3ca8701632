package app.content

import pc.t0_2

class TalraVikQuaraLorLoadedType {
    companion object {
        private val talraVikQuaraLorLoadedType: t0_2 =
            t0_2.a_2("TalraVikQuaraLorLoaded").a()

        /**
         * Returns the single stored value, built once with its type name.
         */
        fun getTalraVikQuaraLorLoadedType(): t0_2 =
            talraVikQuaraLorLoadedType
    }
}
