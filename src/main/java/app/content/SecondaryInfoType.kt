package app.content

import pc.t0_2

class SecondaryInfoType {
    companion object {
        private val secondaryInfoType: t0_2 =
            t0_2.a_2("SecondaryInfo").a()

        /**
         * Returns the single value stored when the companion was first used.
         */
        fun getSecondaryInfoType(): t0_2 = secondaryInfoType
    }
}
