/*
 * Builds an item query from the inputs and streams its responses as a cold flow, emitting a
 * loading response first; each collection rebuilds the query and calls the store again.
 */
package sharedui.usecase

import app.graphql.GraphQlStore
import app.graphql.Response2
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import contract.QueryUseCase
import g75.g
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import params.QueryInputs
import querybuilder.ScreenFactory
import queries.ItemQuery

class QueryLoader(private val sharedUIRepo: GraphQlStore) : QueryUseCase {
    override suspend fun loadQuery(
        queryInputs: QueryInputs,
        cacheStrategy: CacheStrategy,
        fetchStrategy: FetchStrategy
    ): Flow<Response2<ItemQuery.Data>> = flow {
        // Emitted before the query is built, so collectors see loading even if building throws;
        // nothing here catches, so such errors reach the collector.
        emit(Response2.LoadingResponse(null))
        val itemQuery =
            ScreenFactory.buildQuery(
                queryInputs.baggageQuery,
                queryInputs.legs,
                queryInputs.cabins,
                queryInputs.flightSearch,
                queryInputs.sortOrder,
                queryInputs.travelers,
                queryInputs.carSearch
            )
        sharedUIRepo.getData(itemQuery, cacheStrategy = cacheStrategy, fetchStrategy = fetchStrategy).g().collect { emit(it) }
    }
}
