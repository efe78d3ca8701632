package app.content

import pc.t0_2

class ZalroTecType {
    companion object {
        private val zalroTecType: t0_2 = t0_2.a_2("ZalroTec").a()

        /**
         * Returns the single value stored when the companion was first used.
         */
        fun getZalroTecType(): t0_2 = zalroTecType
    }
}
