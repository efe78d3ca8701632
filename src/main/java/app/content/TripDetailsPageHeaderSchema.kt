package app.content

import optionals.Schema

class TripDetailsPageHeaderSchema {
    companion object {

        /**
         * Created once, when the companion object is first accessed, then shared.
         */
        val definition: Schema =
            Schema.Builder(name = "TripDetailsUIPageHeader").build()

    }
}
