/*
 * Runs a toolbar query and draws toolbar content from its result. A ContextHolder is built from
 * the input and kept until the input changes. Each new holder starts a fetch through a shared
 * batching view model, and a callback lets the content fetch again. The view model's state is
 * collected and given to a ComponentContainer, which draws RewardsHubToolbarContent. If the state
 * is an error, errorContent is also drawn.
 */
package app.rewards.tripattach

import androidx.compose.foundation.layout.e0_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import app.content.ContextInput
import cachepolicy.QueryOptions
import container.ComponentContainer
import fetch.FetchCallback
import java.util.UUID
import queries.ContextHolder
import response.Response
import scopes.currentScope
import calnovan.viewmodel.contextInput
import calnovan.viewmodel.sharedUIBatchingStateViewModel
import toolbar.ToolbarType

@Composable
fun RewardsHubToolbar(
    input: ContextInput? = contextInput(),
    initialCacheStrategy: CacheStrategy = CacheStrategy.NONE,
    initialFetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    batchingOptions: QueryOptions = QueryOptions.BatchingDefault,
    shouldFetch: Boolean = true,
    errorContent: @Composable (Throwable) -> Unit = RewardsHubToolbarSingletons.rewardsHubToolbarErrorBlock,
    logTag: String = "RewardsHubToolbar",
    instanceId: String = rememberSaveable { newUuidString() },
    modifier: Modifier,
    onBack: () -> Unit,
    showBackButton: Boolean,
    type: ToolbarType,
    content: @Composable e0_2.() -> Unit
) {
    val defaultCacheStrategy = initialCacheStrategy
    val defaultFetchStrategy = initialFetchStrategy
    val scope = currentScope()
    
    // Set when the query is (re)created during this composition.
    var isNewQuery = false
    // remember(input) runs this block only when input changes, so isNewQuery is true only in the
    // composition that builds a new holder. Later recompositions leave it false.
    val contextHolder = remember(input) {
        isNewQuery = true
        ContextHolder(input)
    }
    
    val controller = sharedUIBatchingStateViewModel<ContextHolder.ContentCommandData>(
        batchingOptions = batchingOptions,
        refreshOnStale = false,
        shouldFetch = shouldFetch,
        instanceId = instanceId
    )
    
    // Keyed on the holder, this first fetch runs once for each new holder and restarts when the
    // input changes. Unlike the callback, it does not wait for batched responses.
    LaunchedEffect(contextHolder) {
        controller.fetchQueryWithMetadata(
            input = contextHolder,
            cacheStrategy = defaultCacheStrategy,
            fetchStrategy = defaultFetchStrategy,
            waitForBatchResponses = false,
            scope = scope
        )
    }

    // Both overloads wait for batched responses and keep the initial cache strategy. The
    // one-argument form uses the fetch strategy passed in; the other uses the initial fetch
    // strategy. Because of these keys, a new callback is built only when the controller, holder or
    // initial strategies change.
    val callback = remember(controller, contextHolder, initialCacheStrategy, initialFetchStrategy) {
        object : FetchCallback {
            override fun invoke(fetchStrategy: FetchStrategy) {
                controller.fetchQueryWithMetadata(
                    input = contextHolder,
                    cacheStrategy = defaultCacheStrategy,
                    fetchStrategy = fetchStrategy,
                    waitForBatchResponses = true,
                    scope = scope
                )
            }
            override fun invoke() {
                controller.fetchQueryWithMetadata(
                    input = contextHolder,
                    cacheStrategy = defaultCacheStrategy,
                    fetchStrategy = defaultFetchStrategy,
                    waitForBatchResponses = true,
                    scope = scope
                )
            }
        }
    }
    
    // A freshly created query starts from a loading state.
    val state = if (isNewQuery) {
        controller.state.collectAsStateWithLifecycle(Response.Loading(null))
    } else {
        // Otherwise the flow's current value is shown right away, with no forced loading state.
        controller.state.collectAsStateWithLifecycle()
    }
    val currentState = state.value

    // The container gets the state and supplies the modifier for the content. Its second lambda
    // parameter is not used.
    ComponentContainer(modifier, true, logTag, state = state) { contentModifier, _ ->
        RewardsHubToolbarContent(
            currentState = currentState,
            fetchCallback = callback,
            onBack = onBack,
            showBackButton = showBackButton,
            type = type,
            content = content,
            modifier = contentModifier,
        )
    }

    // In the composition that builds a new holder, an error still held from the old query is not
    // passed to errorContent.
    if (!isNewQuery && currentState is Response.ErrorResponse<*>) {
        errorContent(currentState.error)
    }
}

/**
 * Default source for instanceId. rememberSaveable keeps the string across recreation, so the view
 * model instance stays the same.
 */
fun newUuidString() = UUID.randomUUID().toString()
