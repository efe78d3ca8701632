/*
 * Shows a product's location map in a section card, loading the data through a shared batching
 * view model. The query key is remembered per context and product, and a launched effect starts a
 * fetch whenever that key changes. The view model's state flow is collected as the card's state.
 * With choreography on, responses go into a map source holder registered with the dip card layout,
 * and the banner renderer hands the result to the map; otherwise the raw response goes straight to
 * the map.
 */
package product.location

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.providers.SharedUIUtils
import choreography.BannerRenderer
import choreography.ChoreographyConfig
import cachepolicy.QueryOptions
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import com.ixrezo.android.maps.api.configuration.EGMapConfiguration
import dipcard.DipCardLocalProvider
import notificationmodel.ContextInput
import app.content.ProductIdentifier
import productquery.ProductQueryKey
import app.graphql.Response2
import registry.MapSourceFactory
import scopes.CoroutineScopeProvider
import sharedui.SectionCard
import java.util.UUID

@Composable
fun ProductLocation(
    contextInput: ContextInput = SharedUIUtils.contextInput(),
    productIdentifier: ProductIdentifier,
    cacheStrategy: CacheStrategy = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    queryOptions: QueryOptions = QueryOptions.BatchingDefault,
    batching: Boolean = true,
    choreographyConfig: ChoreographyConfig = ChoreographyConfig(),
    errorContent: @Composable (Throwable) -> Unit = {},
    title: String = "ProductLocation",
    refreshKey: String = rememberSaveable { UUID.randomUUID().toString() },
    modifier: Modifier,
    mapConfiguration: EGMapConfiguration,
) {
    // set when the query key is created in this composition
    var isNewQueryKey = false
    // The lambda runs only on first composition or when contextInput or productIdentifier changes,
    // so the flag is true only in that composition.
    val queryKey = remember(contextInput, productIdentifier) {
        isNewQueryKey = true
        ProductQueryKey(contextInput, productIdentifier)
    }
    val coroutineScope = CoroutineScopeProvider.current()
    val viewModel = SharedUIUtils.sharedUIBatchingStateViewModel(queryOptions, false, batching, refreshKey)

    // Keyed on queryKey, so the fetch restarts only for a new key, not on every recomposition.
    LaunchedEffect(queryKey) {
        viewModel.fetchQueryWithMetadata(queryKey, cacheStrategy, fetchStrategy, false, coroutineScope)
    }

    // For a fresh key, collection is seeded with a loading response holding null, so the card
    // starts in a loading state.
    val response2 = if (isNewQueryKey) {
        viewModel.state.collectAsStateWithLifecycle(Response2.LoadingResponse(null))
    } else {
        viewModel.state.collectAsStateWithLifecycle()
    }
    val response = response2.value

    if (choreographyConfig.enableChoreography) {
        // Created once from the first response and kept; later responses are pushed into it by
        // update.
        val mapSourceHolder = remember { MapSourceFactory.create(response2.value) }

        mapSourceHolder.update(response2.value)

        val dipCardLayout = DipCardLocalProvider.compositionLocal().current

        // The holder is registered again only when the choreography refresh key changes.
        val enhancedMapSource = remember(choreographyConfig.refreshKey) {
            dipCardLayout.register(mapSourceHolder, "ProductLocation")
        }

        BannerRenderer.Render(
                holder = mapSourceHolder,
                enhancedMapSource = enhancedMapSource,
                choreographyConfig = choreographyConfig,
        ) { result ->
            SectionCard(
                    modifier = modifier,
                    providing = true,
                    title = title,
                    state = response2,
                    content = { contentModifier, _ ->
                        ProductLocationMap(result, productIdentifier, contentModifier, mapConfiguration)
                    }
            )
        }
    } else {
        SectionCard(
                modifier = modifier,
                providing = true,
                title = title,
                state = response2,
                content = { contentModifier, _ ->
                    ProductLocationMap(response, productIdentifier, contentModifier, mapConfiguration)
                }
        )
    }

    // errors are only shown once the query key is no longer new
    if (!isNewQueryKey && response is Response2.ErrorResponse) {
        // This runs during composition, so the error content stays composed as long as the state
        // is an error.
        errorContent(response.throwable)
    }
}
