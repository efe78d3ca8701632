/*
 * Declares a suspending fetch that turns a FetchRequest into a Flow2 of recommendations query
 * responses.
 */
package rewards.data

import content.FetchRequest
import app.graphql.Response2
import recommendations.RecommendationsQuery
import registry.Flow2

interface DataFetcher {
    suspend fun fetch(data: FetchRequest): Flow2<out Response2<RecommendationsQuery.Result>>
}
