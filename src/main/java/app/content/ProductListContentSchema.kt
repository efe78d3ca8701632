package app.content

import optionals.Schema

class ProductListContentSchema {
    companion object {
        /**
         * Only the name is set, so this schema defines no fields.
         */
        val definition: Schema = Schema.Builder(name = "ProductListContentEventAttributes").build()
    }
}
