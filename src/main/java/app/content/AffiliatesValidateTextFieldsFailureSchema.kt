package app.content

import optionals.Schema

class AffiliatesValidateTextFieldsFailureSchema {
    companion object {

        /**
         * Only a name is given; the schema carries no field definitions.
         */
        val definition: Schema =
            Schema.Builder(name = "AffiliatesValidateTextFieldsFailureResponse").build()

    }
}
