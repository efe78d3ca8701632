package app.content

import pc.q_2
import pc.t0_2

class SearchSessionFields {
    companion object {
        /**
         * Names repeat: "sessionId" seven times, "cars" four times, "flights" and "priceToken"
         * three times each, and "activities", "properties" and "groundTransfers" twice each. Every
         * field comes from its own a_2(...).a() call, so editing one leaves the others with the
         * same name untouched.
         */
        val activitiesField: q_2 = q_2.a_2("activities").a()
        val carsField: q_2 = q_2.a_2("cars").a()
        val groundTransfersField: q_2 = q_2.a_2("groundTransfers").a()
        val sessionIdField: q_2 = q_2.a_2("sessionId").a()
        val searchCriteriaField: q_2 = q_2.a_2("searchCriteria").a()
        val sessionIdAltField: q_2 = q_2.a_2("sessionId").a()
        val carsAltField: q_2 = q_2.a_2("cars").a()
        val changeActionField: q_2 = q_2.a_2("changeAction").a()
        val flightsField: q_2 = q_2.a_2("flights").a()
        val priceTokenField: q_2 = q_2.a_2("priceToken").a()
        val propertiesField: q_2 = q_2.a_2("properties").a()
        val sessionIdThirdField: q_2 = q_2.a_2("sessionId").a()
        val searchContextField: q_2 = q_2.a_2("searchContext").a()
        val activitiesAltField: q_2 = q_2.a_2("activities").a()
        val carsThirdField: q_2 = q_2.a_2("cars").a()
        val groundTransfersAltField: q_2 = q_2.a_2("groundTransfers").a()
        val sessionIdFourthField: q_2 = q_2.a_2("sessionId").a()
        val packageOfferIdField: q_2 = q_2.a_2("packageOfferId").a()
        val sessionIdFifthField: q_2 = q_2.a_2("sessionId").a()
        val carsFourthField: q_2 = q_2.a_2("cars").a()
        val dealMarkerField: q_2 = q_2.a_2("dealMarker").a()
        val flightsAltField: q_2 = q_2.a_2("flights").a()
        val priceTokenAltField: q_2 = q_2.a_2("priceToken").a()
        val propertiesAltField: q_2 = q_2.a_2("properties").a()
        val sessionIdSixthField: q_2 = q_2.a_2("sessionId").a()
        val activityField: q_2 = q_2.a_2("activity").a()
        val flightsThirdField: q_2 = q_2.a_2("flights").a()
        val priceTokenThirdField: q_2 = q_2.a_2("priceToken").a()
        val sessionIdSeventhField: q_2 = q_2.a_2("sessionId").a()
        /**
         * This value is private; callers reach it only through getMultiItemSessionMutations, which
         * returns this same stored instance.
         */
        private val multiItemSessionMutations: t0_2 =
            t0_2.a_2("MultiItemSessionMutations").a()

        fun getMultiItemSessionMutations(): t0_2 = multiItemSessionMutations
    }
}
