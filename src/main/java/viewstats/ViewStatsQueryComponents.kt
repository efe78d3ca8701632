package viewstats

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import cachepolicy.QueryOptions
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import app.content.ClientContext
import app.content.ContextInput2
import content.ViewStatsRequest
import flowstate.collectState
import flowstate.collectStateWithInitial
import app.graphql.Response2
import app.providers.rememberContextInput
import app.providers.sharedUIViewModel
import queryinput.QueryInput
import calnovan.viewmodel.QueryController
import scopes.navigator
import sharedui.SectionCard
import java.util.UUID

/**
 * ViewStats: A query item component that loads view stats data and displays it in a
 * [SectionCard].
 *
 * This composable handles its own query lifecycle:
 * 1. Creates its [QueryController] internally.
 * 2. Triggers the query initially and whenever inputs change.
 * 3. Renders content via [ViewStatsContent].
 *
 * @param baggageQuery Context input for the query.
 * @param clientContext Client context for the query.
 * @param request Request for the view stats query.
 * @param cacheStrategy Strategy for cache interaction.
 * @param fetchStrategy Strategy for network/cache fetching.
 * @param queryOptions Options for the query controller.
 * @param batchingEnabled Whether batching is enabled for this query.
 * @param errorRenderer Content to display on error.
 * @param title Title for the section card.
 * @param instanceId Unique identifier for this query instance. Defaults to a generated UUID
 *   that persists across recompositions.
 * @param onDismiss Callback for dismissing.
 * @param onLink Callback for the link action.
 */
@Composable
fun ViewStats(
    baggageQuery: ContextInput2? = rememberContextInput(),
    clientContext: ClientContext,
    request: ViewStatsRequest,
    cacheStrategy: CacheStrategy = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    queryOptions: QueryOptions = QueryOptions.BatchingDefault,
    batchingEnabled: Boolean = true,
    errorRenderer: @Composable (Throwable) -> Unit = {},
    title: String = "ViewStats",
    instanceId: String = rememberSaveable { UUID.randomUUID().toString() },
    onDismiss: () -> Unit,
    onLink: () -> Unit,
) {
    // instanceId defaults to a rememberSaveable UUID, so this controller lookup gets the same id
    // across recompositions and restored state.
    val scope = navigator()

    // Set when the query input is (re)created in this composition
    var isNewQuery = false
    // The remember block runs only on first composition or when baggageQuery, clientContext or
    // request changes, so isNewQuery is true only then; as a plain local it is false again on
    // every other recomposition.
    val queryInput =
        remember(baggageQuery, clientContext, request) {
            isNewQuery = true
            QueryInput(baggageQuery, clientContext, request)
        }
    val controller = sharedUIViewModel<QueryInput.Data>(queryOptions, false, batchingEnabled, instanceId)
    // Keyed on queryInput alone: changing cacheStrategy, fetchStrategy or scope by itself starts
    // no new fetch.
    LaunchedEffect(queryInput) {
        controller.fetchQueryWithMetadata(queryInput, cacheStrategy, fetchStrategy, false, scope)
    }

    // Start from a loading state only when the query input is new
    val rawState =
        if (isNewQuery) {
            // Starting from loading keeps the previous input's response from showing in the
            // composition that swaps inputs.
            controller.state.collectStateWithInitial(initialValue = Response2.LoadingResponse(null))
        } else {
            controller.state.collectState()
        }
    val responseValue = rawState.value

    SectionCard(
        enabled = true,
        title = title,
        state = rawState,
        content = { _, _ -> ViewStatsContent(rawState, onDismiss, onLink) },
    )

    // Skipped in the composition that creates a new input, so an error left from the previous
    // input is not rendered for it.
    if (!isNewQuery && responseValue is Response2.ErrorResponse<*>) {
        errorRenderer(responseValue.throwable)
    }
}
