package app.content

import optionals.Schema

class PropertyPriceSchema {

    companion object {

        /**
         * One shared instance, built lazily with the companion, from the name alone.
         */
        val definition: Schema = Schema.Builder(name = "PropertyPrice").build()

    }
}
