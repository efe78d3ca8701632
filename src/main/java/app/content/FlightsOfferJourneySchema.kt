/*
 * Declares the GraphQL object type "FlightsOfferJourney" as a shared companion value carrying only
 * its name.
 */
package app.content

import com.apollographql.apollo3.api.ObjectType as Schema

class FlightsOfferJourneySchema {

    companion object {

        val definition: Schema = Schema.Builder(name = "FlightsOfferJourney").build()

    }
}
