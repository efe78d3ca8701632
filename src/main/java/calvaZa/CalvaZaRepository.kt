/*
 * Fetches the free-cancellation query for an ancillary request and streams mapped presentation
 * results. fetch returns a cold flow that emits a loading result, runs the query with the page
 * context and the request's offer tokens, then passes each result from the response through
 * MappingCollector, which maps it with CalvaZaMapper.
 */
package calvaZa

import ancillary.AncillaryRequest
import ancillary.Repository
import api.ApiService
import contextinput.ContextInputProvider
import freecancellation.FreeCancellationQuery
import g75.k_2
import graphql.DataResult
import app.graphql.GraphQlStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import pc.w0_2
import sharedui.SharedUI

class CalvaZaRepository : Repository {

    /**
     * Lazy, so the service is not created until a fetch flow is first collected, and the store and
     * context provider below both come from it.
     */
    private val apiService: ApiService by lazy { SharedUI.sharedUIConfig.create() }
    private val queryExecutor: GraphQlStore by lazy { apiService.graphQlStore() }
    private val contextInputProvider: ContextInputProvider by lazy { apiService.contextInputProvider() }
    private val mapper = CalvaZaMapper()

    override suspend fun fetch(request: AncillaryRequest): Flow<DataResult<CalvaZaPresentation>> {
        return flow {
            // Emitted before the query runs, so collectors see the loading state first.
            emit(DataResult.LoadingResult(null))
            val response = queryExecutor.getDataWithDefaults(
                FreeCancellationQuery(
                    pageContext = contextInputProvider.contextInput(),
                    offerToken = w0_2.a.b(request.offerToken),
                    scenarioOfferToken = w0_2.a.c(request.scenarioOfferToken)
                )
            )
            // The collector wraps this flow's own collector, so the mapped results are emitted
            // into the flow returned by fetch.
            k_2.g(response).collect(MappingCollector(this))
        }
    }

    private inner class MappingCollector(
        private val downstream: FlowCollector<DataResult<CalvaZaPresentation>>
    ) : FlowCollector<DataResult<FreeCancellationQuery.Data>> {
        override suspend fun emit(value: DataResult<FreeCancellationQuery.Data>) {
            // Each raw result is converted by mapResult before being emitted downstream.
            downstream.emit(mapper.mapResult(value))
        }
    }
}
