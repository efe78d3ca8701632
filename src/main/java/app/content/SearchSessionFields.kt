/*
 * Declares twenty-nine public q_2 values, each made by q_2.a_2 with a name string and then
 * build(). Beside them sits one private ObjectType named MultiItemSessionMutations, built from its
 * name alone and returned by the only function. Everything lives in one companion. The first
 * access to any value or to the getter runs every a_2(...).build() call, and then the ObjectType
 * build, in declaration order.
 */
package app.content

import pc.q_2
import com.apollographql.apollo3.api.ObjectType

class SearchSessionFields {
    companion object {
        /**
         * Names repeat: "sessionId" seven times, "cars" four times, "flights" and "priceToken"
         * three times each, and "activities", "properties" and "groundTransfers" twice each. Every
         * field comes from its own a_2(...).build() call, so editing one leaves the others with the
         * same name untouched.
         */
        val activitiesField: q_2 = q_2.a_2("activities").build()
        val carsField: q_2 = q_2.a_2("cars").build()
        val groundTransfersField: q_2 = q_2.a_2("groundTransfers").build()
        val sessionIdField: q_2 = q_2.a_2("sessionId").build()
        val searchCriteriaField: q_2 = q_2.a_2("searchCriteria").build()
        /**
         * Suffixes such as Alt, Third and Fourth only tell repeats apart. The string passed to a_2
         * is the same as in the first property of that name.
         */
        val sessionIdAltField: q_2 = q_2.a_2("sessionId").build()
        val carsAltField: q_2 = q_2.a_2("cars").build()
        val changeActionField: q_2 = q_2.a_2("changeAction").build()
        val flightsField: q_2 = q_2.a_2("flights").build()
        val priceTokenField: q_2 = q_2.a_2("priceToken").build()
        val propertiesField: q_2 = q_2.a_2("properties").build()
        val sessionIdThirdField: q_2 = q_2.a_2("sessionId").build()
        val searchContextField: q_2 = q_2.a_2("searchContext").build()
        val activitiesAltField: q_2 = q_2.a_2("activities").build()
        val carsThirdField: q_2 = q_2.a_2("cars").build()
        val groundTransfersAltField: q_2 = q_2.a_2("groundTransfers").build()
        val sessionIdFourthField: q_2 = q_2.a_2("sessionId").build()
        val packageOfferIdField: q_2 = q_2.a_2("packageOfferId").build()
        val sessionIdFifthField: q_2 = q_2.a_2("sessionId").build()
        val carsFourthField: q_2 = q_2.a_2("cars").build()
        val dealMarkerField: q_2 = q_2.a_2("dealMarker").build()
        val flightsAltField: q_2 = q_2.a_2("flights").build()
        val priceTokenAltField: q_2 = q_2.a_2("priceToken").build()
        val propertiesAltField: q_2 = q_2.a_2("properties").build()
        val sessionIdSixthField: q_2 = q_2.a_2("sessionId").build()
        val activityField: q_2 = q_2.a_2("activity").build()
        val flightsThirdField: q_2 = q_2.a_2("flights").build()
        val priceTokenThirdField: q_2 = q_2.a_2("priceToken").build()
        val sessionIdSeventhField: q_2 = q_2.a_2("sessionId").build()
        /**
         * Built last, after all twenty-nine field values. No field is attached to it here.
         */
        private val multiItemSessionMutations: ObjectType =
            ObjectType.Builder("MultiItemSessionMutations").build()

        /**
         * Returns the same instance on every call, because the value is built once at companion
         * load.
         */
        fun getMultiItemSessionMutations(): ObjectType = multiItemSessionMutations
    }
}
