/*
 * Declares the GraphQL object type "SellaToViewPolicyDetailsButton", a schema name that differs
 * from the Kotlin class name.
 */
package app.content

import com.apollographql.apollo3.api.ObjectType as Schema

class TripsViewPolicyDetailsButtonSchema {

    companion object{

        val definition: Schema =
            Schema.Builder(name = "SellaToViewPolicyDetailsButton")
                .build()

    }
}
