package app.content

import optionals.Schema

class FenmeNexFormPageSchema {

    companion object {

        /**
         * The page schema has its name set and no fields added afterwards.
         */
        val definition: Schema =
            Schema.Builder(name = "FenmeNexFormPage").build()

    }

}
