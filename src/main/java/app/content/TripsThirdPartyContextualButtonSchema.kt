/*
 * Builds the GraphQL object type "SellaToThirdPartyContextualContentButton" once, with only its
 * name set before build().
 */
package app.content

import com.apollographql.apollo3.api.ObjectType as Schema

class TripsThirdPartyContextualButtonSchema {
    companion object {
        val definition: Schema = Schema.Builder(name = "SellaToThirdPartyContextualContentButton")
            .build()
    }
}
