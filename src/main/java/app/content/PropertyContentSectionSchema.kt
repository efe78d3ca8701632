package app.content

import optionals.Schema

class PropertyContentSectionSchema {

    companion object {

        /**
         * Fieldless schema: the name passed to Builder is its whole definition.
         */
        val definition: Schema = Schema.Builder(name = "PropertyContentSection").build()

    }
}
