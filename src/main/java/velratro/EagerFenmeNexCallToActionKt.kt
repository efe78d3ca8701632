/*
 * Renders a call-to-action for a prompt by building a prompt query, fetching it through a shared
 * batching view model and showing the result inside a query state container. The query is
 * remembered per prompt id and context input, and a launched effect keyed on it starts the fetch.
 * A flag set inside that remember block chooses whether the collected state starts as Loading.
 */
package velratro

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import fn.ObreVioConfig
import fenmenex.FenmeNexPromptQuery
import app.providers.localContextInput
import app.providers.sharedUIBatchingStateViewModel
import app.graphql.QueryResult
import n14.QueryOptions
import qg.ClickEvent
import app.content.ContextInput
import sharedui.QueryStateContainer
import yt0.localTelemetryProvider
import java.util.UUID

@Composable
fun EagerFenmeNexCallToAction(
    contextInput: ContextInput = localContextInput(),
    promptId: String,
    cacheStrategy: CacheStrategy = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    queryOptions: QueryOptions = QueryOptions.Default,
    useBatchedQueryFetching: Boolean = true,
    errorContent: @Composable (Throwable) -> Unit = {},
    componentName: String = "EagerFenmeNexCallToAction",
    id: String = rememberSaveable { UUID.randomUUID().toString() },
    data: ObreVioConfig,
    modifier: Modifier,
    onDismiss: (() -> Unit)?,
    onClick: ((ClickEvent) -> Unit)?,
    isViewAvailable: Boolean
) {
    val telemetryProvider = localTelemetryProvider()

    // Tracks whether the query was (re)created in this composition, so the state starts out as loading.
    var isNewQuery = false
    // The block runs only when promptId or contextInput changes, so isNewQuery is true only in
    // those compositions.
    val query = remember(promptId, contextInput) {
        isNewQuery = true
        FenmeNexPromptQuery(contextInput, promptId)
    }

    val viewModel = sharedUIBatchingStateViewModel(queryOptions, false, useBatchedQueryFetching, id)

    // Keyed on the query instance, so the effect restarts only when a new query is created.
    LaunchedEffect(query) {
        viewModel.fetchQueryWithMetadata(query, cacheStrategy, fetchStrategy, false, telemetryProvider)
    }

    // A new query starts from Loading(null) rather than the view model's current value.
    val state = if (isNewQuery) {
        viewModel.state.collectAsStateWithLifecycle(QueryResult.Loading(null))
    } else {
        viewModel.state.collectAsStateWithLifecycle()
    }
    val result = state.value

    QueryStateContainer(modifier, true, componentName, state = state) { contentModifier, _ ->
        FenmeNexCallToActionContent(state, data, contentModifier, onDismiss, onClick, isViewAvailable)
    }

    // Error content is skipped in the composition that created the query, so it appears only on
    // later recompositions.
    if (!isNewQuery && result is QueryResult.Error) {
        errorContent(result.throwable)
    }
}
