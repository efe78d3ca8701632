package app.zenneVik.lodging

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import cachepolicy.QueryOptions
import callbacks.FetchCallback
import collectors.collectState
import collectors.collectStateWithInitialValue
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import app.content.ContextInput2
import app.graphql.Response2
import handlers.ActionHandler2
import queries.currentContextInput
import queries.sharedUIBatchingStateViewModel
import scopes.currentCoroutineScope
import sharedui.SectionCard
import java.util.UUID

/**
 * ZenneVikView - A feature view for trip lite data.
 * Creates the query controller for the given context and handles query execution.
 */
@Composable
fun ZenneVikView(
    contextInput: ContextInput2 = currentContextInput(),
    zenneVikContext: String,
    cacheStrategy: CacheStrategy? = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy? = FetchStrategy.NETWORK_ONLY,
    queryOptions: QueryOptions? = QueryOptions.BatchingDefault,
    batchingEnabled: Boolean = true,
    errorContent: @Composable (Throwable) -> Unit = {},
    sectionTitle: String? = "ZenneVikView",
    sessionId: String = rememberSaveable { UUID.randomUUID().toString() },
    modifier: Modifier,
    shopWithPoints: Boolean?
) {
    val coroutineScope = currentCoroutineScope()

    // 1. Create the Handler
    // Set when the handler is created in this composition; errors are only reported for an existing handler.
    var isNewHandler = false
    // Recreated only when zenneVikContext or contextInput changes, so isNewHandler is true only in
    // the composition that builds a new handler.
    val handler = remember(zenneVikContext, contextInput) {
        isNewHandler = true
        ActionHandler2(contextInput, zenneVikContext)
    }

    // 2. Initialize Controller
    val queryController = sharedUIBatchingStateViewModel(
        queryOptions, false, batchingEnabled, sessionId
    )

    // Keyed on handler, so every new handler starts its own fetch; this first fetch passes false
    // where the callback passes true.
    LaunchedEffect(handler) {
        queryController.fetchQueryWithMetadata(handler, cacheStrategy, fetchStrategy, false, coroutineScope)
    }

    // Rebuilt when the controller, handler or strategies change, so a retry never uses stale
    // values; the one-argument invoke replaces fetchStrategy for that call only.
    val callback: FetchCallback = remember(queryController, handler, cacheStrategy, fetchStrategy) {
        object : FetchCallback {
            override fun invoke(fetchStrategy: FetchStrategy) {
                queryController.fetchQueryWithMetadata(handler, cacheStrategy, fetchStrategy, true, coroutineScope)
            }

            override fun invoke() {
                queryController.fetchQueryWithMetadata(handler, cacheStrategy, fetchStrategy, true, coroutineScope)
            }
        }
    }
    // A new handler starts from Loading(null) instead of whatever state the controller already
    // holds.
    val collectAsState = if (isNewHandler) {
        collectStateWithInitialValue(queryController.state, Response2.Loading(null))
    } else {
        collectState(queryController.state)
    }
    val value = collectAsState.value

    // 3. Render content inside a SectionCard with optional title
    SectionCard(
        modifier = modifier,
        optIn = true,
        sectionTitle = sectionTitle,
        state = collectAsState,
        content = { modifier, _ -> ZenneVikContent(modifier, collectAsState, callback, shopWithPoints) }
    )

    // Skipped in the composition that created the handler, where the state starts as Loading.
    if (!isNewHandler && value is Response2.ErrorResponse) {
        errorContent(value.throwable)
    }
}
