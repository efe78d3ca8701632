package app.content

import optionals.Schema

class TripsRideShareFooterSchema {

    companion object {
        /**
         * The name string is the only input to this fieldless schema.
         */
        val definition: Schema =
            Schema.Builder(name = "SellaToTripItemRideShareFooterResponse").build()
    }
}
