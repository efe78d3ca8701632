/*
 * Builds a screen query from request and upsell inputs and streams the store's responses as a cold
 * flow, starting with a loading response and ending with an error response if anything throws.
 */
package sharedui.usecase

import app.graphql.GraphQlStore
import app.graphql.Response2
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import contract.ScreenUseCase
import g75.g
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import notificationmodel.UpsellMode
import params.ScreenInputs
import querybuilder.ScreenFactory
import queries.ScreenQuery

class ScreenDataLoader(private val sharedUIRepo: GraphQlStore) : ScreenUseCase {
    override suspend fun load(
        inputs: ScreenInputs,
        cacheStrategy: CacheStrategy,
        fetchStrategy: FetchStrategy
    ): Flow<Response2<ScreenQuery.Data>> {
        return flow {
            val request = inputs.request
            val upsellOptions = inputs.upsellOptions
            // Absent upsell options give a null offer filter; a missing upsell mode defaults to
            // BASE_AND_UPSELL.
            val query = ScreenFactory.build(
                request.baggageQuery,
                request.legs,
                request.cabins,
                request.carSearch,
                request.flightSearch,
                upsellOptions?.offerFilter,
                upsellOptions?.upsell ?: UpsellMode.BASE_AND_UPSELL,
                request.sortOrder,
                request.travelers,
                request.currency,
                request.locale,
                request.market
            )
            // Sent after the build, so a build failure yields only the error response.
            emit(Response2.LoadingResponse(null))
            sharedUIRepo.getData(query, cacheStrategy = cacheStrategy, fetchStrategy = fetchStrategy).g().collect {
                emit(it)
            }
        }.catch {
            // Catches upstream failures from building or fetching, then ends the flow with one
            // error response without data.
            emit(Response2.ErrorResponse(null, it))
        }
    }
}
