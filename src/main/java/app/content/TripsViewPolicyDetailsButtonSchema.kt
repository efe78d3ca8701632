package app.content

import optionals.Schema

class TripsViewPolicyDetailsButtonSchema {

    companion object{

        /**
         * Created on first companion access; the name is the only setting.
         */
        val definition: Schema =
            Schema.Builder(name = "SellaToViewPolicyDetailsButton")
                .build()

    }
}
