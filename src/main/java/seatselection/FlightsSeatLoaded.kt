/*
 * Builds a seat query from its four inputs and hands it to a shared batching view model for
 * fetching. It then shows the resulting response state in a section card. The query is remembered
 * on those inputs, so changing any of them creates a new query, relaunches the fetch and makes
 * state collection start from a loading response. Errors reach errorLambda only on compositions
 * that reuse the existing query.
 */
package seatselection

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import app.content.AncillaryCriteria
import app.content.AncillaryDetails
import app.content.ContextInput
import app.content.FlightSearchDetails
import app.graphql.Response
import app.providers.SharedUIUtils
import cachepolicy.QueryOptions
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import flowstate.collectAsStateWithServerSideHost
import flowstate.collectStateFlowWithServerSideHost
import optionals.AttachRecInputMapper
import queries.FlightsSeatQuery
import scopes.CoroutineScopeProvider
import sharedui.StateDrivenSectionCard
import java.util.UUID

@Composable
fun FlightsSeatLoaded(
    baggageQuery: ContextInput = SharedUIUtils.contextInput(),
    ancillaryCriteria: AncillaryCriteria,
    flightSearchDetails: AttachRecInputMapper<FlightSearchDetails> = AttachRecInputMapper.DefaultValueHolder,
    ancillaryDetails: AttachRecInputMapper<AncillaryDetails> = AttachRecInputMapper.DefaultValueHolder,
    strategy: CacheStrategy? = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy? = FetchStrategy.NETWORK_ONLY,
    queryOptions: QueryOptions = QueryOptions.Default,
    enabled: Boolean = true,
    errorLambda: (@Composable (Throwable) -> Unit) = {},
    title: String = "FlightsSeatLoaded",
    requestId: String = rememberSaveable { UUID.randomUUID().toString() },
    modifier: Modifier,
    loadingData: AncillarySeatSelectionDataModel
) {
    val scope = CoroutineScopeProvider.current()

    // Set when the query is (re)created in this composition; a fresh query starts from a loading state
    var isNewQuery = false
    // Only the four query inputs are keys, so changing strategy, fetchStrategy or queryOptions
    // alone reuses the query and does not trigger a refetch.
    val listingItem = remember(baggageQuery, ancillaryCriteria, flightSearchDetails, ancillaryDetails) {
        isNewQuery = true
        FlightsSeatQuery(baggageQuery, ancillaryCriteria, flightSearchDetails, ancillaryDetails)
    }

    // Polling is turned off here, so one fetch is made per query, and enabled and requestId are
    // passed through unchanged.
    val batchingViewModel =
            SharedUIUtils.sharedUIBatchingStateViewModel(
                    queryOptions = queryOptions,
                    isPollingEnabled = false,
                    enabled = enabled,
                    requestId = requestId
            )

    // Keyed on the query instance, so the fetch runs once for each newly remembered query.
    LaunchedEffect(listingItem) {
        batchingViewModel.fetchQueryWithMetadata(
                listingItem,
                strategy,
                fetchStrategy,
                false,
                scope
        )
    }

    // For a new query, collection starts from LoadingResponse(null), so the card shows loading
    // rather than the state held for the previous query.
    val responseState = if (isNewQuery) {
        batchingViewModel.state.collectAsStateWithServerSideHost(Response.LoadingResponse(null))
    } else {
        batchingViewModel.state.collectStateFlowWithServerSideHost()
    }
    StateDrivenSectionCard(
            modifier = modifier,
            shouldMeasureList = true,
            title = title,
            stateLight = responseState
    ) {modifier, _ ->
        seatLoadedContent(responseState, modifier, loadingData)
    }

    // This runs during composition, so errorLambda is called again on every recomposition while
    // the state stays an error.
    responseState.value.let {
        if (!isNewQuery && it is Response.ErrorResponse) {
            errorLambda(it.throwable)
        }
    }
}
