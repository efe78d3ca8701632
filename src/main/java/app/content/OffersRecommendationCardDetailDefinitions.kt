/*
 * Declares the OffersRecommendationCardDetail schema object type, with no interfaces, held once in
 * the companion.
 */
package app.content

import com.apollographql.apollo3.api.ObjectType

class OffersRecommendationCardDetailDefinitions {
    companion object {
        val definition: ObjectType = ObjectType.Builder("OffersRecommendationCardDetail").build()
    }
}
