package app.content

import pc.t0_2

class ActivityOfferNaturalKeyDefinitions {
    companion object {
        /**
         * The name string matches the class name minus the Definitions suffix.
         */
        val definition: t0_2 = t0_2.a_2("ActivityOfferNaturalKey").a()
    }
}
