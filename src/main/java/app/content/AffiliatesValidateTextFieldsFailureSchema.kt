/*
 * Exposes the GraphQL object type "AffiliatesValidateTextFieldsFailureResponse", whose schema name
 * carries a "Response" suffix that the class name lacks.
 */
package app.content

import com.apollographql.apollo3.api.ObjectType as Schema

class AffiliatesValidateTextFieldsFailureSchema {
    companion object {

        val definition: Schema =
            Schema.Builder(name = "AffiliatesValidateTextFieldsFailureResponse").build()

    }
}
