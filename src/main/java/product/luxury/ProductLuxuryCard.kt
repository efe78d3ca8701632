/*
 * Shows a product luxury card. It builds query callbacks from the context and identifier, fetches
 * them through a shared batching view model and hands the collected state to a section card. When
 * choreography is enabled, it first mirrors the state into a flow registered with the local
 * component registry. Error content runs only for errors seen on a pass that did not rebuild the
 * callbacks.
 */
package product.luxury

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import cachepolicy.QueryOptions
import choreography.ChoreographedContent
import choreography.ChoreographyConfig
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import kotlinx.coroutines.flow.MutableStateFlow
import locals.LocalComponentRegistry
import providers.defaultContextInput
import providers.sharedUIBatchingStateViewModel
import queries.ProductCardCallbacks
import app.graphql.Response2
import scopes.localCoroutineScopeProvider
import sharedui.SectionCard
import app.content.ContextInput2
import app.content.ProductIdentifier
import java.util.UUID

/**
 * Loads the product luxury card query and shows its result inside a section card,
 * optionally routed through the choreography registry.
 */
@Composable
fun ProductLuxuryCard(
    contextInput: ContextInput2 = defaultContextInput(),
    productIdentifier: ProductIdentifier,
    cacheStrategy: CacheStrategy? = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy? = FetchStrategy.NETWORK_ONLY,
    queryOptions: QueryOptions = QueryOptions.BatchingDefault,
    forceRefresh: Boolean = true,
    choreographyConfig: ChoreographyConfig = ChoreographyConfig(),
    errorContent: @Composable (Throwable) -> Unit = {},
    title: String = "ProductLuxuryCard",
    stateKey: String = rememberSaveable { UUID.randomUUID().toString() },
    modifier: Modifier,
    reviewsDetailedContent: @Composable () -> Unit,
) {
    val coroutineScope = localCoroutineScopeProvider()

    // Set when the query object is created in this composition, so its state starts out as loading.
    var isNewQuery = false
    // Keyed on both inputs, so a new context or identifier yields a new callbacks object, which
    // also restarts the effect below.
    val cardCallbacks = remember(contextInput, productIdentifier) {
        isNewQuery = true
        ProductCardCallbacks(
            contextInput = contextInput,
            productIdentifier = productIdentifier
        )
    }

    // The default state key comes from rememberSaveable, so it stays the same across
    // recompositions and saved-state restoration unless the caller passes one.
    val queryViewModel = sharedUIBatchingStateViewModel(
        options = queryOptions,
        subscribeWithoutParent = false,
        forceRefresh = forceRefresh,
        key = stateKey
    )

    // Keyed on the callbacks object, so changed inputs cancel the running fetch and start another,
    // while plain recompositions do not fetch again.
    LaunchedEffect(cardCallbacks) {
        queryViewModel.fetchQueryWithMetadata(
            handlers = cardCallbacks,
            cacheStrategy = cacheStrategy,
            fetchStrategy = fetchStrategy,
            isProxy = false,
            coroutineScope = coroutineScope
        )
    }

    // On a rebuild, the loading initial value hides whatever the view model held before; on other
    // passes, the flow's current value is used.
    val state = if (isNewQuery) {
        queryViewModel.state.collectAsStateWithLifecycle(initialValue = Response2.LoadingResponse(null))
    } else {
        queryViewModel.state.collectAsStateWithLifecycle()
    }
    val result = state.value

    if (choreographyConfig.enableChoreography) {
        // Created once, not per refresh key, and overwritten with the latest state on every
        // recomposition so the registered flow tracks the query.
        val mapSource = remember { MutableStateFlow(state.value) }
        mapSource.value = state.value

        val registry = LocalComponentRegistry.current
        // Registration is repeated only when the refresh key changes.
        val rendererKey = remember(choreographyConfig.refreshKey) {
            registry.register(mapSource, "ProductLuxuryCard")
        }

        ChoreographedContent(mapSource, rendererKey, choreographyConfig) { result ->
            SectionCard(
                modifier = modifier,
                isAuthRequired = true,
                title = title,
                query = state,
                content = { mod, _ -> renderCardContent(mod, result, reviewsDetailedContent) }
            )
        }
    } else {
        SectionCard(
            modifier = modifier,
            isAuthRequired = true,
            title = title,
            query = state,
            content = { mod, _ -> renderCardContent(mod, result, reviewsDetailedContent) }
        )
    }

    // Skipped on the pass where isNewQuery is true, so an error is reported only from a
    // composition that kept its existing callbacks.
    if (!isNewQuery && result is Response2.ErrorResponse) {
        errorContent(result.throwable)
    }
}
