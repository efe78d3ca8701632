package app.content

import optionals.Schema

class TripsThirdPartyContextualButtonSchema {
    companion object {
        /**
         * The schema gets its name and nothing else; no fields are added.
         */
        val definition: Schema = Schema.Builder(name = "SellaToThirdPartyContextualContentButton")
            .build()
    }
}
