package app.content

import pc.n0_2

class EGDSSelectDefinitions {
    companion object {
        /**
         * Built with n0_2 rather than t0_2, unlike most definitions in this package.
         */
        val definition: n0_2 = n0_2.a_2("EGDSSelect").a()
    }
}
