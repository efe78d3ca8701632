/*
 * Fetches an ancillary query and renders its result in Compose. getRandomAccessOneData wraps
 * fetchRandomAccessOneData, which remembers a request and its telemetry, starts the fetch in an
 * effect and exposes the shared controller's StateFlow. RandomAccessOne reads the resulting
 * response: while loading it shows the placeholder, on success it maps the data into a view model
 * for FastTrack2, and otherwise it draws nothing.
 */
package fastTrack.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.content.ContextInput
import app.content.ProductIdentifier
import app.graphql.Response
import app.providers.LocalEgSignalProvider
import app.providers.LocalTelemetryProvider
import app.providers.LocalTrackingProvider
import app.providers.SharedUIUtils
import cachepolicy.QueryOptions
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import fastTrack.components.FastTrack2
import fastTrack.mappers.priceSummaryAction
import kotlinx.coroutines.flow.StateFlow
import queries.AncillaryRequest
import telemetry.QueryTelemetry
import ui.template.TemplateViewModel

@Composable
fun RandomAccessOne(
    modifier: Modifier,
    placeHolderUI: @Composable() (() -> Unit) = {},
    state: State<Response<AncillaryRequest.Data>>,
    moduleLevel: ModuleLevel?= null
) {
   // Reading state.value here subscribes this composable, so each new response recomposes it.
   RandomAccessOne(modifier = modifier,placeHolderUI,state.value,moduleLevel)
}
@Composable
fun RandomAccessOne(
    modifier: Modifier,
    placeHolderUI: @Composable() (() -> Unit) = {},
    result: Response<AncillaryRequest.Data>,
    moduleLevel: ModuleLevel?= null
) {
    val signal = LocalEgSignalProvider.current
    val tracking = LocalTrackingProvider.current.tracking

    when(result) {
        is Response.SuccessResponse ->  {
            // A success whose data is null, or maps to null, renders nothing.
            result.data?.priceSummaryAction()?.let {
                // remember is keyed on the mapped data, so a later successful result with
                // different data builds a new view model.
                val viewModel = remember(it) { TemplateViewModel(tracking, it, signal, moduleLevel) }
                FastTrack2(viewModel, modifier)
            }
        }
        is Response.LoadingResponse -> {
            placeHolderUI()
        }

        else -> { }
    }


}
@Composable
fun fetchRandomAccessOneData(
    featureId:String,
    context: ContextInput? = SharedUIUtils.contextInput(),
    productIdentifier: ProductIdentifier,
    options: QueryOptions? = QueryOptions.BatchingDefault,
    shouldRefetch: Boolean = false,
    cacheStrategy: CacheStrategy = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY
): StateFlow<Response<AncillaryRequest.Data>> {
    val provider = LocalTelemetryProvider.current
    // Keyed on context, featureId and productIdentifier, so a change to any of them builds new
    // telemetry.
    val telemetry = remember(context,featureId, productIdentifier) { QueryTelemetry(featureId,provider) }
    // A new request from changed keys also restarts the LaunchedEffect below, which triggers a
    // fresh fetch.
    val request = remember(context,featureId, productIdentifier) { AncillaryRequest(context,featureId, productIdentifier) }
    val controller = SharedUIUtils.sharedUIQueryViewModel(request, options, false, waitForInitialResult = true)
    // Changing only cacheStrategy or fetchStrategy does not rerun this effect. It reruns only when
    // shouldRefetch flips or the request changes.
    LaunchedEffect(shouldRefetch, request) {
        controller.fetchQuery( request,cacheStrategy, fetchStrategy, shouldRefetch = shouldRefetch, )
    }
    // Telemetry sees the state value on each recomposition, and collection pauses while the
    // lifecycle is below STARTED.
    telemetry.onStateChanged(controller.state.collectAsStateWithLifecycle().value)
    return controller.state
}
@Composable
fun getRandomAccessOneData(
    featureId:String,
    context: ContextInput? = SharedUIUtils.contextInput(),
    productIdentifier: ProductIdentifier,
    options: QueryOptions? = QueryOptions.BatchingDefault,
    shouldRefetch: Boolean = false,
    cacheStrategy: CacheStrategy = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY
): State<Response<AncillaryRequest.Data>> {
    // This collects the same flow again for the caller, independent of the collection used for
    // telemetry.
    return fetchRandomAccessOneData(featureId,context,productIdentifier, options, shouldRefetch,cacheStrategy,fetchStrategy).collectAsStateWithLifecycle()
}
