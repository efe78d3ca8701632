/*
 * Holds the GraphQL object type "FenmeNexFormPage", built once in the companion from its name
 * only.
 */
package app.content

import com.apollographql.apollo3.api.ObjectType as Schema

class FenmeNexFormPageSchema {

    companion object {

        val definition: Schema =
            Schema.Builder(name = "FenmeNexFormPage").build()

    }

}
