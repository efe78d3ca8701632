/*
 * Builds "LoyaltyGenericButton" as a GraphQL object type, passing the name positionally rather
 * than by the name label.
 */
package app.content

import com.apollographql.apollo3.api.ObjectType as Schema

class LoyaltyGenericButtonSchema {
    companion object {
        val definition: Schema = Schema
            .Builder("LoyaltyGenericButton")
            .build()
    }
}
