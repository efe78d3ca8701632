package app.content

import optionals.Schema

class LodgingSecondaryOfferSelectionSchema {

    companion object {

        /**
         * Built once per class load; every caller reads this same instance.
         */
        val definition: Schema = Schema.Builder(name = "LodgingSecondaryOfferSelection").build()

    }
}
