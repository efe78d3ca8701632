package app.content

import pc.t0_2

class SellaToCommentsTabDefinitions {
    companion object {
        /**
         * Built once when the companion loads; later reads reuse that value.
         */
        val definition: t0_2 = t0_2.a_2("SellaToCommentsTab").a()
    }
}
