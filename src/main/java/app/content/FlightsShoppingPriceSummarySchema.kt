package app.content

import optionals.Schema

class FlightsShoppingPriceSummarySchema {
    companion object {
        /**
         * The name-only schema is created once and shared through the companion object.
         */
        val definition: Schema =
            Schema.Builder(name = "FlightsShoppingPriceSummary").build()
    }
}
