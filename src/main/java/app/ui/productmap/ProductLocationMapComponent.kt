/*
 * Composable that loads product location data through a shared batching GraphQL controller and
 * renders it in a section card with a map view. It remembers a handler built from the context and
 * product identifier for each pair of inputs. Each new handler relaunches the fetch. In the
 * composition that creates a new handler, state collection starts from a loading response, so data
 * from the previous inputs is not shown; in later compositions the current value is used. Errors
 * reach errorHandler only in those later compositions.
 */
package app.ui.productmap

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import app.content.ContextInput
import app.content.ProductIdentifier
import app.graphql.Response
import cachepolicy.QueryOptions
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import com.ixrezo.android.maps.api.configuration.EGMapConfiguration
import flowstate.collectCurrentValueAsState
import flowstate.collectValueAsState
import handlers.ProductLocationMapActionHandler
import queries.rememberContextInput
import queries.sharedUIBatchingStateViewModel
import scopes.applicationCoroutineScope
import sharedui.SectionCard
import java.util.UUID

@Composable
fun ProductLocationMapComponent(
    contextInput: ContextInput? = rememberContextInput(),
    productIdentifier: ProductIdentifier,
    cacheStrategy: CacheStrategy? = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy? = FetchStrategy.NETWORK_ONLY,
    options: QueryOptions = QueryOptions.BatchingDefault,
    fetchFromFactory: Boolean = true,
    errorHandler: @Composable (Throwable) -> Unit  = { },
    sectionTitle: String = "ProductLocationMapComponent",
    componentId: String = rememberSaveable { randomUuid() },
    mapConfiguration: EGMapConfiguration,
    mapTitle: String?,
    mapSubtitle: String?
) {
    val sessionApplicationCoroutineScope = applicationCoroutineScope()

    // true only in the composition where the handler was (re)created for new inputs
    var isNewHandler = false
    val handler = remember(
        contextInput, productIdentifier
    ) {
        isNewHandler = true
        ProductLocationMapActionHandler(contextInput, productIdentifier)
    }

    // Keyed by componentId, whose default random UUID is kept by rememberSaveable, so recreation
    // looks up the same controller.
    val controllerGraphQL = sharedUIBatchingStateViewModel(options, false, fetchFromFactory, componentId)

    //request data from graphql
    LaunchedEffect(handler) {
        // Keyed on handler, so the fetch restarts only when contextInput or productIdentifier
        // changes; it runs in the application coroutine scope.
        controllerGraphQL.fetchQueryWithMetadata(
            handler = handler,
            cacheStrategy = cacheStrategy,
            fetchStrategy = fetchStrategy,
            foregroundRefresh = false,
            coroutineScope = sessionApplicationCoroutineScope
        )
    }

    val data = if (isNewHandler) {
        controllerGraphQL.state.collectValueAsState(start = Response.LoadingResponse(null))
    } else {
        controllerGraphQL.state.collectCurrentValueAsState()
    }

    val response = data.value

    // showLoading is always true. The card receives the state holder, while the map view gets the
    // unwrapped response.
    SectionCard(
        sectionTitle = sectionTitle,
        showLoading = true,
        response = data,
        content = { _, _ ->
            ProductLocationMapView(response, mapConfiguration, mapTitle, mapSubtitle)
        })

    // Skipped in the composition that creates a handler, where collection starts from loading, so
    // an error left from earlier inputs is not reported.
    if (!isNewHandler && response is Response.ErrorResponse) {
        errorHandler(response.throwable)
    }
}

/**
 * Source of the default componentId.
 */
private fun randomUuid(): String {
    return UUID.randomUUID().toString()
}
