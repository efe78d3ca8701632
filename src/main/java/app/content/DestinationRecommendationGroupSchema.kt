package app.content

import optionals.Schema

class DestinationRecommendationGroupSchema {
    companion object {

        /**
         * One instance per process, built with a name and no fields.
         */
        val definition: Schema = Schema.Builder(name = "DestinationRecommendationGroup").build()

    }
}
