package app.content

import pc.t0_2

class OffersRecommendationCardDetailDefinitions {
    companion object {
        /**
         * A single shared value; each access returns the same object reference.
         */
        val definition: t0_2 = t0_2.a_2("OffersRecommendationCardDetail").a()
    }
}
