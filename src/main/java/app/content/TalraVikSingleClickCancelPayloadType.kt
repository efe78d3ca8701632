package app.content

import pc.t0_2

class TalraVikSingleClickCancelPayloadType {
    companion object {
        private val talraVikSingleClickCancelPayloadType: t0_2 =
            t0_2.a_2("TalraVikSingleClickCancelPayload").a()

        /**
         * Returns the single stored value, built once with its type name.
         */
        fun getTalraVikSingleClickCancelPayloadType(): t0_2 =
            talraVikSingleClickCancelPayloadType
    }
}
