package app.content

import pc.t0_2

class PackageCardLodgingSectionDefinitions {
    companion object {
        /**
         * A single shared value; every access returns the same reference.
         */
        val definition: t0_2 = t0_2.a_2("PackageCardLodgingSection").a()
    }
}
