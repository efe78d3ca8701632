/*
 * Shows a "heads up" section card whose content comes from a query fetched through a shared
 * batching controller. A QueryConfig built from the context and criteria inputs keys both the
 * first fetch and the retry callback, so changing either input starts a new, non-forced fetch. The
 * controller's state feeds SectionCard and HeadsUpContent. Errors also go to errorContent, outside
 * the card.
 */
package headsup.query

import actions.State
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.graphql.Response2
import app.providers.SharedUIUtils
import cachepolicy.QueryOptions
import callbacks.FetchCallback
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import app.content.ContextInput2
import app.content.CriteriaInput
import queries.QueryConfig
import scopes.CoroutineScopeProvider
import sharedui.SectionCard
import java.util.UUID

@Composable
fun HeadsUpQuery(
    contextInput: ContextInput2 = SharedUIUtils.contextInput(),
    criteriaInput: CriteriaInput,
    cacheStrategy: CacheStrategy = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    moduleLevel: QueryOptions = QueryOptions.Default,
    batching: Boolean = true,
    errorContent: @Composable (Throwable) -> Unit = {},
    title: String = "HeadsUpQuery",
    requestId: String = rememberSaveable { generateRequestId() },
    modifier: Modifier,
    onAction: (State) -> Unit,
    onQuerySuccess: (QueryConfig.SuccessData) -> Unit
) {
    val coroutineScope = CoroutineScopeProvider.current()
    // Set to true only inside the remember block below. That block runs on the first composition
    // and whenever contextInput or criteriaInput change, so every other recomposition leaves this
    // false.
    var isNewQuery = false
    val queryConfig = remember(contextInput, criteriaInput) {
        isNewQuery = true
        QueryConfig(contextInput, criteriaInput)
    }
    val controller = SharedUIUtils.sharedUIBatchingStateViewModel(
        overrideModuleLevel = moduleLevel,
        supportsTupleType = false,
        supportsBatching = batching,
        requestId = requestId
    )
    // Keyed on queryConfig, so the fetch runs once for each distinct config. Here force is false;
    // retries pass true.
    LaunchedEffect(queryConfig) {
        controller.fetchQueryWithMetadata(
            queryConfig = queryConfig,
            cacheStrategy = cacheStrategy,
            fetchCallback = fetchStrategy,
            force = false,
            coroutineScope = coroutineScope
        )
    }
    // Rebuilt when the controller, config or either strategy changes, so a retry never uses stale
    // values.
    val retryAction = remember(controller, queryConfig, cacheStrategy, fetchStrategy) {
        object : FetchCallback {
            /**
             * The parameter shadows the outer fetchStrategy, so a caller can retry with a
             * different strategy. The no-argument overload below reuses the strategy passed to
             * HeadsUpQuery.
             */
            override fun invoke(fetchStrategy: FetchStrategy) {
                controller.fetchQueryWithMetadata(
                    queryConfig = queryConfig,
                    cacheStrategy = cacheStrategy,
                    fetchCallback = fetchStrategy,
                    force = true,
                    coroutineScope = coroutineScope
                )
            }
            override operator fun invoke() {
                controller.fetchQueryWithMetadata(
                    queryConfig = queryConfig,
                    cacheStrategy = cacheStrategy,
                    fetchCallback = fetchStrategy,
                    force = true,
                    coroutineScope = coroutineScope
                )
            }
        }
    }
    // A freshly created query starts from a loading state; otherwise the current state is collected as is.
    val queryState = if (isNewQuery) {
        controller.state.collectAsStateWithLifecycle(initialValue = Response2.LoadingResponse(null))
    } else {
        controller.state.collectAsStateWithLifecycle()
    }
    val uiState = queryState.value
    SectionCard(
        modifier,
        true,
        title,
        response = queryState,
        content = { contentModifier, _ ->
            HeadsUpContent(queryState, contentModifier, retryAction, onAction, onQuerySuccess)
        }
    )
    // On a composition that just created a new config, the error slot is skipped. It appears on
    // later recompositions while the collected state is an error.
    if (!isNewQuery && uiState is Response2.ErrorResponse) {
        errorContent(uiState.throwable)
    }
}

/**
 * Returns a random UUID string. As the default inside rememberSaveable, the same id survives
 * recomposition and saved-state restoration.
 */
fun generateRequestId(): String = UUID.randomUUID().toString()
