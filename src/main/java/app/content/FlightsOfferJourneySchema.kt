package app.content

import optionals.Schema

class FlightsOfferJourneySchema {

    companion object {

        /**
         * The name string is the schema's only configuration; no fields follow.
         */
        val definition: Schema = Schema.Builder(name = "FlightsOfferJourney").build()

    }
}
