package app.content

import pc.n0_2

class EGDSTravelerDefinitions {
    companion object {
        /**
         * Built with n0_2, like the select definition, not with t0_2.
         */
        val definition: n0_2 = n0_2.a_2("EGDSTraveler").a()
    }
}
