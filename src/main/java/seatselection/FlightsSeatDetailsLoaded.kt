/*
 * Builds an ancillary request from its inputs, fetches it through a batching shared-UI view model
 * and renders the resulting state inside a section card. The request is remembered on its four
 * inputs, and a launched effect fetches whenever that instance changes. A remembered callback lets
 * the card body refetch with a forced refresh. A local flag marks the compositions where the
 * request was rebuilt; in those it picks a loading initial state and holds back the error
 * fallback.
 */
package seatselection

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import app.graphql.Response
import app.providers.SharedUIUtils
import app.content.ContextInput
import app.content.AncillaryCriteria
import app.content.AncillaryDetails
import app.content.FlightSearchDetails
import input.Input
import cachepolicy.QueryOptions
import ancillary.AncillaryRequest
import scopes.CoroutineScopeProvider
import sharedui.SectionCard
import fetch.FetchCallback
import stateflow.collectAsState
import stateflow.collectWithInitial
import shared.loading.LoadingData
import java.util.UUID

@Composable
internal fun FlightsSeatDetailsLoaded(
    baggageQuery: ContextInput = SharedUIUtils.createContextInputProvider(),
    ancillaryCriteria: AncillaryCriteria,
    ancillaryDetails: Input<AncillaryDetails> = Input.Absent,
    flightSearchDetails: Input<FlightSearchDetails> = Input.Absent,
    cacheStrategy: CacheStrategy? = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy? = FetchStrategy.NETWORK_ONLY,
    queryOptions: QueryOptions? = QueryOptions.BatchingDefault,
    isBatching: Boolean = true,
    errorFallback: @Composable (Throwable) -> Unit = { },
    title: String? = "FlightsSeatDetailsLoaded",
    requestId: String? = rememberSaveable { newRequestId() },
    showSummary: Boolean,
    loadingData: LoadingData,
    showToolbar: Boolean,
    onToolbarClick: () -> Unit,
){

    // Set when the query is created anew in this composition
    var isLoadingFromHost = false
    val scope = CoroutineScopeProvider.rememberSharedUIScope()
    // The block runs only on first composition or when one of the four keys changes, so the flag
    // above is true only in that composition and false on later recompositions.
    val flightQuery = remember(baggageQuery, ancillaryCriteria, ancillaryDetails, flightSearchDetails) {
        isLoadingFromHost = true
        AncillaryRequest(baggageQuery, ancillaryCriteria, ancillaryDetails, flightSearchDetails)
    }
    val packageCrossSellViewModel =
        SharedUIUtils.sharedUIBatchingStateViewModel<AncillaryRequest, AncillaryRequest.Data>(
            queryOptions = queryOptions,
            batchOnRefresh = false,
            shouldBatch = isBatching,
            requestId = requestId,
        )

    // Keyed on the remembered request, so a fetch without forced refresh starts once per request
    // instance and restarts when the inputs change.
    LaunchedEffect(key1 = flightQuery){
        packageCrossSellViewModel.fetchQueryWithMetadata(
            query = flightQuery,
            cacheStrategy = cacheStrategy,
            fetchStrategy = fetchStrategy,
            forceRefresh = false,
            sharedUIScope = scope
        )
    }
    val callback = remember(packageCrossSellViewModel, flightQuery, cacheStrategy, fetchStrategy) {
        object : FetchCallback {
            /**
             * This parameter shadows the outer fetchStrategy, so this refetch uses the strategy
             * passed in, while the no-argument overload below uses the composable's own parameter.
             */
            override fun invoke(fetchStrategy: FetchStrategy) {
                packageCrossSellViewModel.fetchQueryWithMetadata(flightQuery, cacheStrategy, fetchStrategy, true, scope)
            }

            override fun invoke() {
                packageCrossSellViewModel.fetchQueryWithMetadata(flightQuery, cacheStrategy, fetchStrategy, true, scope)
            }
        }
    }

    // When the request was just rebuilt, collection starts from a loading response with null data
    // rather than from the view model's current value.
    val uiState: State<Response<AncillaryRequest.Data>?> = if (isLoadingFromHost) {
        packageCrossSellViewModel.state.collectWithInitial(Response.LoadingResponse(null))
    } else {
        packageCrossSellViewModel.state.collectAsState()
    }
    val uiStateValue = uiState.value

    SectionCard(enabled = true, title = title, state = uiState) { _, _ ->
        PackageCrossSellCardBody(uiState, showSummary, callback, loadingData, showToolbar, onToolbarClick)
    }

    // The fallback is skipped in a composition that rebuilt the request, since that composition's
    // state begins as loading.
    if (!isLoadingFromHost && uiStateValue is Response.ErrorResponse) {
        errorFallback(uiStateValue.throwable)
    }

}


/**
 * Default request id; rememberSaveable at the call site keeps the same id across recreation.
 */
internal fun newRequestId(): String = UUID.randomUUID().toString()
