package app.content

import pc.n0_2

class EGDSInputValidationType {
    companion object {
        private val egdsInputValidationType: n0_2 = n0_2.a_2("EGDSInputValidation")
            .a()

        /**
         * Returns the single value stored when the companion was first used.
         */
        fun getEgdsInputValidationType(): n0_2 = egdsInputValidationType
    }
}
