/*
 * Loads ancillary baggage data for a product through a shared batching query view model and shows
 * it in a section card. The request is remembered per baggage query and product identifier. A
 * launched effect fetches it each time it is replaced, and the collected state drives both the
 * card and error reporting.
 */
package app.product.amenities

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.content.BaggageQuery
import app.content.ProductIdentifier
import app.graphql.Response
import app.providers.defaultBaggageQuery
import app.providers.sharedUIBatchingStateViewModel
import cachepolicy.QueryOptions
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import java.util.UUID
import queries.AncillaryRequest
import scopes.navigator
import sharedui.SectionCard

/**
 * viewModelKey defaults to a random UUID kept by rememberSaveable, so it stays the same across
 * recomposition and saved-state restore.
 */
@Composable
fun ProductAmenitiesPageView(
    baggageQuery: BaggageQuery? = defaultBaggageQuery(),
    productIdentifier: ProductIdentifier,
    cacheStrategy: CacheStrategy? = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy? = FetchStrategy.NETWORK_ONLY,
    queryOptions: QueryOptions = QueryOptions.BatchingDefault,
    enabled: Boolean = true,
    onError: @Composable (Throwable) -> Unit = { },
    sectionName: String = "ProductAmenitiesPageView",
    viewModelKey: String = rememberSaveable { UUID.randomUUID().toString() },
) {
    val navigator = navigator()
    // Set only when the request is (re)created during this composition.
    var isNewQuery = false
    // This block runs only when baggageQuery or productIdentifier changes, and that is the only
    // place isNewQuery becomes true.
    val ancillaryRequest = remember(
        baggageQuery,
        productIdentifier
    ) {
        isNewQuery = true
        AncillaryRequest(baggageQuery, productIdentifier)
    }
    val queryController = sharedUIBatchingStateViewModel<AncillaryRequest.Data>(
        queryOptions, false,
        enabled, viewModelKey
    )
    // The effect is keyed on the request object, so a new fetch starts only when the remembered
    // request is replaced.
    LaunchedEffect(ancillaryRequest) {
        queryController.fetchQueryWithMetadata(
            ancillaryRequest,
            cacheStrategy,
            fetchStrategy,
            false,
            navigator
        )
    }
    // For a new request the state is collected with a loading placeholder as its initial value, so
    // the first frame shows loading rather than the controller's current value.
    val loadingState = if (isNewQuery) {
        queryController.state.collectAsStateWithLifecycle(Response.LoadingResponseWrapper(null))
    } else {
        queryController.state.collectAsStateWithLifecycle()
    }
    val response = loadingState.value
    SectionCard(
        sectionName = sectionName,
        isLoaded = true,
        loadingState = loadingState,
        pageContent = { _, _ ->
            PageContent(loadingState)
        }
    )
    // This is skipped on the pass that creates a request, because that pass starts from the
    // loading placeholder and any error it shows would be stale.
    if (!isNewQuery && response is Response.ErrorResponse) {
        onError(response.throwable)
    }
}
