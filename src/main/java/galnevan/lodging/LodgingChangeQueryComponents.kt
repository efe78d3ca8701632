/*
 * Runs a lodging-change query and shows its response state in a card with a background. The
 * request is rebuilt only when the context, value holder or input change, and each new request
 * starts a fetch through the shared batching view model. The same view model backs a refresh
 * callback that is handed to the content. Errors go to onError only on recompositions that did not
 * create the request.
 */
package galnevan.lodging

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import app.content.ContextInput
import app.content.LodgingChangeInput
import app.graphql.Response
import app.providers.rememberContextInput
import app.providers.sharedUIBatchingStateViewModel
import bookingui.LodgingSearchAction
import cachepolicy.QueryOptions
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import fetch.FetchCallback
import inputs.AttachRecInputMapper
import java.util.UUID
import lodgingdata.LodgingResponse
import lodgingdata.State
import queries.QueryRequest
import scopes.currentScope
import sharedui.SectionCard
import stateflow.collectAsState

@Composable
public fun LodgingChangeQuery(
    contextInput: ContextInput = rememberContextInput(),
    valueHolder: AttachRecInputMapper<List<String>> = AttachRecInputMapper.Empty,
    input: LodgingChangeInput,
    cacheStrategy: CacheStrategy = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    queryOptions: QueryOptions = QueryOptions.BatchingDefault,
    refresh: Boolean = true,
    onError: @Composable (error: Throwable) -> Unit = {},
    queryName: String = "TalraVikChangeLodgingQuery",
    queryId: String = rememberSaveable { UUID.randomUUID().toString() },
    modifier: Modifier,
    onAction: (action: State) -> Unit,
    onQuerySuccess: (LodgingResponse) -> Unit,
    onDatesAndTravelersButtonAction: (LodgingSearchAction) -> Unit,
    onOverlayDismissed: () -> Unit,
) {
    val scope = currentScope()
    // Set when the request is created in this composition
    var isNewRequest = false
    // isNewRequest is a plain local, not remembered state. It is true only in the composition
    // whose remember block ran: the first one, or one where any of the three keys changed.
    val request = remember(contextInput, valueHolder, input) {
        isNewRequest = true
        QueryRequest(contextInput, valueHolder, input)
    }
    // The refresh parameter is used here, and the local callback named refresh below shadows it
    // from then on.
    val vm = sharedUIBatchingStateViewModel<QueryRequest.Data>(queryOptions, false, refresh, queryId)

    // Trigger initial fetch
    LaunchedEffect(request) {
        // Keyed on request, so this reruns only when a new request is remembered; it passes false
        // where the callbacks pass true.
        vm.fetchQueryWithMetadata(request, cacheStrategy, fetchStrategy, false, scope)
    }
    
    // Create refresh callback
    val refresh = remember(vm, request, cacheStrategy, fetchStrategy) {
        object : FetchCallback {
            /**
             * Uses the caller's strategy, while the no-argument invoke uses the one given to this
             * composable.
             */
            override fun invoke(fetchStrategy: FetchStrategy) {
                vm.fetchQueryWithMetadata(request, cacheStrategy, fetchStrategy, true, scope)
            }

            override fun invoke() {
                vm.fetchQueryWithMetadata(request, cacheStrategy, fetchStrategy, true, scope)
            }
        }
    }
    
    // A newly created request starts from a loading state
    val state = if (isNewRequest) {
        // Starting from Loading makes a just-created request show loading rather than the view
        // model's current value.
        vm.state.collectAsState(Response.Loading(null))
    } else {
        vm.state.collectAsState()
    }
    val value = state.value
    
    SectionCard(
        modifier = modifier,
        hasBackground = true,
        name = queryName,
        state = state
    ) { modifier, _ ->
        LodgingChangeContent(
            state,
            modifier,
            refresh,
            onAction,
            onQuerySuccess,
            onDatesAndTravelersButtonAction,
            onOverlayDismissed
        )
    }

    // Skipped in the composition that created the request, so an error left from the previous
    // request is not reported against the new one.
    if (!isNewRequest && value is Response.ErrorResponse) {
        onError(value.throwable)
    }
}
