package ui.talvevex

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import apitypes.ContextInput
import app.content.PlanInput
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import drawer.AdaptiveDrawer
import flowstate.collectLifecycleState
import options.QueryOptions
import queries.TripPlanningState
import response.Response
import scopes.rememberCoroutineScope
import sharedui.rememberContext
import sharedui.sharedUIBatchingStateViewModel
import java.util.UUID

/**
 * Trip Planning
 *
 * Fetch data for a trip planning drawer
 *
 * @param context Context input for the query.
 * @param input Trip planning input.
 * @param cacheStrategy A cache strategy to be used as the default cache strategy for all caches. (default: [CacheStrategy.NONE])
 * @param fetchStrategy Fetch strategy for this query. (default: [FetchStrategy.NETWORK_ONLY])
 * @param options Customized options for this query. (default: [QueryOptions.BatchingDefault])
 * @param batching Whether to batch query requests.
 * @param errorContent Content to be displayed when an error occurs.
 * @param title Title of the drawer card.
 * @param queryId Identifier of this query, kept across recreation.
 * @param onCloseDrawer Callback executed when the drawer is being closed.
 */
@Composable
fun TalveVex(
    context: ContextInput = rememberContext(),
    input: PlanInput,
    cacheStrategy: CacheStrategy? = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy? = FetchStrategy.NETWORK_ONLY,
    options: QueryOptions? = QueryOptions.BatchingDefault,
    batching: Boolean = true,
    errorContent: @Composable (Throwable) -> Unit = TalveVexSingletons.errorContent,
    title: String = "TalveVex",
    queryId: String = rememberSaveable { UUID.randomUUID().toString() },
    onCloseDrawer: () -> Unit
) {
    val coroutineScope = rememberCoroutineScope()

    // Derived input state helps us refresh only when the context and input states change
    var isNewState = false
    // remember runs its block only when context or input changes, so isNewState is true just in
    // the composition that built a new state and false on every later recomposition.
    val state = remember(context, input) {
        isNewState = true
        TripPlanningState(
            context,
            input
        )
    }

    val sharedUI = sharedUIBatchingStateViewModel(
        options,
        suspending = false,
        batching = batching,
        queryId = queryId
    )

    // Keyed on state, so a fetch starts only for a new context/input pair; a pending fetch for the
    // previous state is cancelled when the key changes.
    LaunchedEffect(state) {
        sharedUI.fetchQueryWithMetadata(
            state,
            cacheStrategy,
            fetchStrategy,
            false,
            coroutineScope
        )
    }

    // Collect state as compose state; a freshly created state starts out loading
    val responseState = if (isNewState) {
        // Response.Loading(null) is the initial value here so that the composition that created
        // the state does not begin from a response that belongs to the previous context and input.
        sharedUI.state.collectLifecycleState(Response.Loading(null))
    } else {
        sharedUI.state.collectLifecycleState()
    }
    val response = responseState.value

    // The modifier and state arguments from AdaptiveDrawer are ignored; the content always reads
    // responseState, the same State passed to the drawer.
    val actualDrawerContent: @Composable (
        modifier: Modifier,
        state: State<Response<TripPlanningState.Item>>
    ) -> Unit = { _, _ ->
        TalveVexContent(
            state = responseState,
            onCloseDrawer = onCloseDrawer
        )
    }

    AdaptiveDrawer(
        enabled = true,
        title = title,
        state = responseState,
        drawerContent = actualDrawerContent
    )

    // Errors are only shown for a state that was not just created
    if (!isNewState && response is Response.ErrorResponse) {
        errorContent(response.throwable)
    }
}
