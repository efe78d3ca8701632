package app.content

import pc.t0_2

class OneKeyUniversalOnboardingLinkDefinitions {
    companion object {
        /**
         * Evaluated once on first companion access and shared by all callers.
         */
        val definition: t0_2 = t0_2.a_2("OneKeyUniversalOnboardingLink").a()
    }
}
