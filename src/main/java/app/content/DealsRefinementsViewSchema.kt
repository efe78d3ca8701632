package app.content

import optionals.Schema

class DealsRefinementsViewSchema {

    companion object {
        /**
         * A single shared instance, built on first companion access and reused.
         */
        val definition: Schema = Schema.Builder(name = "DealsRefinementsView").build()
    }
}
