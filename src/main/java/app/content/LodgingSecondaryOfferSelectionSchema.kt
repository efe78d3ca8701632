/*
 * Holds the GraphQL object type "LodgingSecondaryOfferSelection", created once in the companion
 * with only its name set.
 */
package app.content

import com.apollographql.apollo3.api.ObjectType as Schema

class LodgingSecondaryOfferSelectionSchema {

    companion object {

        val definition: Schema = Schema.Builder(name = "LodgingSecondaryOfferSelection").build()

    }
}
