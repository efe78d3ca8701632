package app.content

import pc.t0_2

class SellaToAcceptRequestToJoinTripDialogType {
    companion object {
        private val sellaToAcceptRequestToJoinTripDialogType: t0_2 =
            t0_2.a_2("SellaToAcceptRequestToJoinTripDialog").a()

        /**
         * Each call returns the same instance, which is built only once.
         */
        fun getSellaToAcceptRequestToJoinTripDialogType(): t0_2 =
            sellaToAcceptRequestToJoinTripDialogType
    }
}
