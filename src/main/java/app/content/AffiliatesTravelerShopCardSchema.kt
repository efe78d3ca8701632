package app.content

import optionals.Schema

class AffiliatesTravelerShopCardSchema {
    companion object {

        /**
         * No withFields call here, so the built schema lists no fields.
         */
        val definition: Schema =
            Schema.Builder(name = "AffiliatesTravelerShopCard").build()

    }
}
