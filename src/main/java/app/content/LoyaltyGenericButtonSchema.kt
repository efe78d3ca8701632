package app.content

import optionals.Schema

class LoyaltyGenericButtonSchema {
    companion object {
        /**
         * The name is passed positionally here, unlike the named arguments used elsewhere.
         */
        val definition: Schema = Schema
            .Builder("LoyaltyGenericButton")
            .build()
    }
}
