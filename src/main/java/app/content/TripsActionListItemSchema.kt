package app.content

import optionals.Schema

class TripsActionListItemSchema {
    companion object {
        /**
         * This schema is built with just its name; withFields is never called.
         */
        val definition: Schema = Schema.Builder(name = "TripsActionListItem").build()
    }
}
