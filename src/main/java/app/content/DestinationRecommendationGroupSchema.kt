/*
 * Declares the GraphQL object type "DestinationRecommendationGroup" as a single shared companion
 * value set only by name.
 */
package app.content

import com.apollographql.apollo3.api.ObjectType as Schema

class DestinationRecommendationGroupSchema {
    companion object {

        val definition: Schema = Schema.Builder(name = "DestinationRecommendationGroup").build()

    }
}
