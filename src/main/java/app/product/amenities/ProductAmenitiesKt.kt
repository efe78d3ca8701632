/*
 * Builds an amenities request from the query and product identifiers, fetches it through a shared
 * batching controller and renders the controller's state as a section card. The request object is
 * remembered per identifier pair, and a LaunchedEffect keyed on it starts the fetch, so a fetch
 * runs once per request rather than on every recomposition. When choreography is enabled, a
 * MutableStateFlow mirrors the latest state and is registered with the card registry, and
 * BannerRenderer decides how the result is shown. Both branches end in SortAndFilterBody.Render
 * with the same navigator, product identifier and interaction callback.
 */
package app.product.amenities

import amenitiesquery.AncillaryRequest
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import cachepolicy.QueryOptions
import choreography.BannerRenderer
import choreography.ChoreographyConfig
import choreographyregistry.DipCardLocalProvider
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import java.util.UUID
import kotlinx.coroutines.flow.MutableStateFlow
import app.content.ContextInput2
import app.content.ProductIdentifier
import app.providers.SharedUIUtils
import app.graphql.Response2
import scopes.CoroutineScopeProvider
import scopes.Navigator
import sharedui.SectionCard

/**
 * Supplies the default queryKey, which rememberSaveable keeps across recreation so the controller
 * lookup stays stable.
 */
fun randomUuid() = UUID.randomUUID().toString()

@Composable
fun ProductAmenities(
    queryIdentifier: ContextInput2? = SharedUIUtils.rememberContextInput(),
    productIdentifier: ProductIdentifier,
    cacheStrategy: CacheStrategy? = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy? = FetchStrategy.NETWORK_ONLY,
    queryOptions: QueryOptions? = QueryOptions.BatchingDefault,
    useMutations: Boolean = true,
    choreography: ChoreographyConfig = ChoreographyConfig(),
    errorFallback: @Composable (Throwable) -> Unit = {},
    productName: String? = "ProductAmenities",
    queryKey: String? = rememberSaveable { randomUuid() },
    productAmenitiesViewModel: PageNavigator,
    modifier: Modifier,
    productAmenitiesInteraction: (ListingsHeaderArgs) -> Unit,
) {
    val navigator: Navigator = CoroutineScopeProvider.currentNavigator()

    // Set when the request is (re)created in this composition
    var isNewRequest = false
    // The lambda runs only when queryIdentifier or productIdentifier changes, so isNewRequest,
    // reset to false on every recomposition, is true only in the composition that built this
    // request.
    val amenitiesRequestBatching = remember(queryIdentifier, productIdentifier) {
        isNewRequest = true
        AncillaryRequest(queryIdentifier, productIdentifier)
    }

    // The two false arguments here and in the fetch call are passed as literals and never vary
    // with the parameters.
    val controller = SharedUIUtils.sharedUIBatchingStateViewModel(queryOptions, false, useMutations, queryKey)

    // Keyed on the request instance: a recreated request cancels the running fetch and starts a
    // new one with the current strategies and navigator.
    LaunchedEffect(amenitiesRequestBatching) {
        controller.fetchQueryWithMetadata(
            amenitiesRequestBatching,
            cacheStrategy,
            fetchStrategy,
            false,
            navigator,
        )
    }

    // A freshly created request starts from a loading state instead of the controller's last value
    val state = if (isNewRequest) {
        controller.state.collectAsStateWithLifecycle(initialValue = Response2.Loading(null))
    } else {
        controller.state.collectAsStateWithLifecycle()
    }
    // Read once and reused by both the fallback branch and the error check below.
    val renderedState = state.value

    if (choreography.enableChoreography) {
        // Stable holder that mirrors the latest state for the registry
        val stateMapHolder = remember { MutableStateFlow(state.value) }

        // Update the holder state
        stateMapHolder.value = state.value

        val registry = DipCardLocalProvider.localRegistry.current

        // Registration repeats only when refreshKey changes; the same holder instance is
        // registered each time.
        val mapSource = remember(choreography.refreshKey) {
            registry.register(stateMapHolder, "ProductAmenities")
        }

        BannerRenderer.Render(
            stateMapHolder,
            mapSource,
            choreography,
        ) { result ->
            ProductAmenitiesContent(
                modifier, productName, productAmenitiesViewModel, productIdentifier, productAmenitiesInteraction, result, state,
            )
        }
    } else {
        // Without choreography the card renders directly from the collected state.
        SectionCard.Render(
            modifier = modifier,
            isExpectedResponse = true,
            name = productName,
            state = state,
            composable = { nestedModifier, _ ->
                // Pass the nested modifier from the content
                ProductAmenitiesFallback(
                    renderedState, productAmenitiesViewModel, productIdentifier, productAmenitiesInteraction, nestedModifier,
                )
            },
        )
    }

    // The error callback is skipped in the composition that recreated the request; for example,
    // after productIdentifier changes, an error value seen in that pass does not reach
    // errorFallback.
    if (!isNewRequest && renderedState is Response2.ErrorResponse) {
        errorFallback(renderedState.throwable)
    }
}

/**
 * Wraps the choreography result in a section card. The card is driven by state, while the body
 * receives the result emitted by BannerRenderer.
 */
@Composable
private fun ProductAmenitiesContent(
    modifier: Modifier,
    productName: String?,
    productAmenitiesViewModel: PageNavigator,
    productIdentifier: ProductIdentifier,
    productAmenitiesInteraction: (ListingsHeaderArgs) -> Unit,
    renderedState: Response2<AncillaryRequest.Data>,
    state: State<Response2<AncillaryRequest.Data>>,
) {
    SectionCard.Render(
        modifier = modifier,
        isExpectedResponse = true,
        name = productName,
        state = state,
        composable = { nestedModifier, _ ->
            // Pass the nested modifier from the content
            ProductAmenitiesBody(
                renderedState, productAmenitiesViewModel, productIdentifier, productAmenitiesInteraction, nestedModifier,
            )
        },
    )
}

/**
 * Forwards the result and callbacks to SortAndFilterBody with the card's nested modifier.
 */
@Composable
private fun ProductAmenitiesBody(
    renderedState: Response2<AncillaryRequest.Data>,
    productAmenitiesViewModel: PageNavigator,
    productIdentifier: ProductIdentifier,
    productAmenitiesInteraction: (ListingsHeaderArgs) -> Unit,
    nestedModifier: Modifier,
) {
    SortAndFilterBody.Render(
        renderedState,
        productAmenitiesViewModel,modifier = nestedModifier,productIdentifier = productIdentifier,listingsHeaderInteraction = productAmenitiesInteraction,
    )
}

/**
 * Same rendering as ProductAmenitiesBody, but fed the directly collected renderedState.
 */
@Composable
private fun ProductAmenitiesFallback(
    renderedState: Response2<AncillaryRequest.Data>,
    productAmenitiesViewModel: PageNavigator,
    productIdentifier: ProductIdentifier,
    productAmenitiesInteraction: (ListingsHeaderArgs) -> Unit,
    nestedModifier: Modifier,
) {
    SortAndFilterBody.Render(
        renderedState,
        productAmenitiesViewModel,modifier = nestedModifier,productIdentifier = productIdentifier,listingsHeaderInteraction = productAmenitiesInteraction,
    )
}
