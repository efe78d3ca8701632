/*
 * Loads the travel guide toolbar for a place through a shared batching query controller and
 * renders whatever result that controller currently holds. A request built from the context input
 * and place id starts an initial fetch. A remembered callback lets the toolbar UI fetch the same
 * request again. The controller's state is collected into a lifecycle-aware state, which feeds
 * both the section card and the error check at the end.
 */
package app.travelguide.toolbar

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.a2_2
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.content.ContextInput
import app.graphql.QueryRequest
import app.providers.localContextInput
import app.providers.sharedUIBatchingStateViewModel
import cachepolicy.QueryOptions
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import java.util.UUID
import queryresult.DataResult
import sharedui.SectionCard
import calnovan.viewmodel.FetchCallback
import telemetry.rememberTelemetryProvider
import toolbarmodel.AccountViewModel
import toolbarmodel.BatchingDefault
import toolbarmodel.InboxButtonModel

/**
 * Fetches the travel guide toolbar for [placeId] and renders it from the controller's state.
 * A failed result is passed to [onError] unless the query was just created.
 */
@Composable
fun TravelGuideToolbar(
    contextInput: ContextInput = localContextInput(),
    placeId: String,
    cachePolicy: CacheStrategy = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    fetchOptions: QueryOptions = QueryOptions.Default,
    enableBatching: Boolean = true,
    onError: @Composable (Throwable) -> Unit = {},
    ownerId: String = "TravelGuideToolbarStateHolder",
    queryId: String = rememberSaveable { randomUuidString() },
    inboxButton: InboxButtonModel?,
    headerData: a2_2<String>?,
    callBackButtonNavigation: () -> Unit,
    handler: AccountViewModel,
    onLoginFlow: (BatchingDefault) -> Unit,
    onShare: () -> Unit
) {
    // The same provider is captured by the initial fetch and by both reload paths.
    val telemetryProvider = rememberTelemetryProvider()

    // Set when the query is (re)created, so its state is first collected as loading
    var isNewQuery = false
    // The block runs only when contextInput or placeId changes; every other recomposition resets
    // isNewQuery to false above.
    val queryRequest = remember(contextInput, placeId) {
        isNewQuery = true
        QueryRequest(contextInput, placeId)
    }

    // queryId defaults to a UUID held by rememberSaveable, so the default id stays the same across
    // recompositions and saved-state restoration.
    val queryController = sharedUIBatchingStateViewModel(
        fetchOptions,
        false,
        enableBatching,
        queryId,
    )

    // Restarts only when a new request object is remembered; this call passes false as the fourth
    // argument, where reloads pass true.
    LaunchedEffect(queryRequest) {
        queryController.fetchQueryWithMetadata(
            queryRequest,
            cachePolicy,
            fetchStrategy,
            false,
            telemetryProvider,
        )
    }

    // Keyed on fetchStrategy as well, so the no-argument reload uses the current parameter value
    // rather than a stale one.
    val reloadToolbar = remember(queryController, queryRequest, cachePolicy, fetchStrategy) {
        object : FetchCallback {
            /**
             * Uses the strategy given by the caller instead of the composable's own fetchStrategy.
             */
            override fun invoke(fetchStrategy: FetchStrategy) {
                queryController.fetchQueryWithMetadata(
                    queryRequest,
                    cachePolicy,
                    fetchStrategy,
                    true,
                    telemetryProvider,
                )
            }

            override fun invoke() {
                queryController.fetchQueryWithMetadata(
                    queryRequest,
                    cachePolicy,
                    fetchStrategy,
                    true,
                    telemetryProvider,
                )
            }
        }
    }

    // On a new request, collection starts from LoadingResult(null) rather than the value the state
    // holds at that moment.
    val dataState = if (isNewQuery) {
        queryController.state
            .collectAsStateWithLifecycle(initialValue = DataResult.LoadingResult(null))
    } else {
        queryController.state.collectAsStateWithLifecycle()
    }
    val dataResult = dataState.value

    // The lambda's two arguments are ignored; content is driven by dataResult read above.
    SectionCard(
        enabled = true,
        id = ownerId,
        state = dataState,
    ) { _, _ ->
        TravelGuideToolbarWithState(
            dataResult,
            inboxButton,
            headerData,
            reloadToolbar,
            callBackButtonNavigation,
            handler,
            onLoginFlow,
            onShare,
        )
    }

    // onError is composable and runs on each recomposition while the result stays an error.
    if (!isNewQuery && dataResult is DataResult.ErrorResult) {
        onError((dataResult as DataResult.ErrorResult).throwable)
    }
}

/**
 * Gives each call site its own default query id when none is passed.
 */
private fun randomUuidString(): String = UUID.randomUUID().toString()
