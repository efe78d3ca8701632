package app.content

import pc.n0_2

class EGDSDialogFooterType {
    companion object {
        private val egdsDialogFooterType: n0_2 =
            n0_2.a_2("EGDSDialogFooter").a()

        /**
         * Each call returns the same instance, which is built only once.
         */
        fun getEgdsDialogFooterType(): n0_2 = egdsDialogFooterType
    }
}
