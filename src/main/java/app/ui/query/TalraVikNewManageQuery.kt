/*
 * Runs a batched flights query as a composable and renders its result in a section card. Context
 * and input are combined into one request body, which is remembered and fetched through a shared
 * view model chosen by connection id whenever either changes. The view model's state is collected
 * and passed to the seat list renderer with the success and action callbacks. For an existing
 * query in error, the state is also shown through the error template.
 */
package app.ui.query

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import app.content.ContextInput2
import app.content.QueryInput
import app.graphql.Response2
import app.providers.FlightsQueries
import ch.QuerySuccess
import ch.State
import choreography.ChoreographyConfig
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import cachepolicy.QueryOptions
import e5.StateCollector
import im.SortAndFilterBody
import scopes.CoroutineScopeProvider
import sharedui.SectionCard

@Composable
fun TalraVikNewManageQuery(
    contextInput: ContextInput2 = FlightsQueries.contextInput(),
    input: QueryInput,
    cacheStrategy: CacheStrategy = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    moduleConfig: QueryOptions = QueryOptions.BatchingDefault,
    enableBatching: Boolean = true,
    choreographyOptions: ChoreographyConfig = ChoreographyConfig(),
    errorTemplate: @Composable ((Throwable) -> Unit) = QueryComposableSingletons.defaultErrorContent,
    displayName: String = "TalraVikNewManageQuery",
    connectionId: String = rememberSaveable { generateUuid() },
    modifier: Modifier,
    onQuerySuccess: (QuerySuccess) -> Unit,
    onAction: (State) -> Unit
) {
    val coroutineScope = CoroutineScopeProvider.current()
    // Set true only in a composition where remember recomputes the body, that is, the first one or
    // one with a changed context or input; otherwise it stays false.
    var isNewQuery = false
    val queryInput = remember(contextInput, input) {
        isNewQuery = true
        SortAndFilterBody(contextInput, input)
    }

    val queryViewModel = FlightsQueries.sharedUIBatchingStateViewModel(
        moduleConfig,
        false,
        enableBatching,
        connectionId
    )

    // Keyed on the body, so a fetch is launched once per new body rather than on every
    // recomposition.
    LaunchedEffect(queryInput) {
        queryViewModel.fetchQueryWithMetadata(
            queryInput,
            cacheStrategy,
            fetchStrategy,
            false,
            coroutineScope
        )
    }

    // A query created in this composition starts from a loading state; an existing one shows its current state.
    val responseState = if (isNewQuery) {
        StateCollector.collectAsState(queryViewModel.state, Response2.LoadingResponse(null))
    } else {
        StateCollector.collectCurrentState(queryViewModel.state)
    }
    val response = responseState.value

    SectionCard(modifier, true, displayName, null, responseState) { modifier1, _ ->
        SeatListItem.render(responseState, modifier1, onQuerySuccess, onAction)
    }
    // The template is drawn beside the card only for an existing query in error; a newly created
    // query skips it.
    if (!isNewQuery && response is Response2.ErrorResponse) {
        errorTemplate(response.throwable)
    }
}

private fun generateUuid(): String {
    return java.util.UUID.randomUUID().toString()
}
