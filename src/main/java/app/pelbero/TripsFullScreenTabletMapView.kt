/*
 * Composable that fetches trip data for a trip id and shows it as map content inside a section
 * card, with optional error content. A request object is remembered per context, trip id and
 * mapper. A launched effect fetches it whenever it changes, and a remembered fetch callback lets
 * the content refetch. How state is collected, and whether errors are shown, both depend on
 * whether the request was just created.
 */
package app.pelbero

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import apimodels.ContextInput
import cachepolicy.QueryOptions
import callbacks.FetchCallback
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import com.ixrezo.android.maps.api.configuration.EGMapConfiguration
import flowstate.collectState
import flowstate.collectStateWithInitial
import optionals.AttachRecInputMapper
import queries.AncillaryRequest
import queryhooks.defaultContextInput
import queryhooks.sharedUIBatchingStateViewModel
import responses.Response
import scopes.navigator
import sharedui.SectionCard
import java.util.UUID

@Composable
fun TripsFullScreenTabletMapView(
    contextInput: ContextInput = defaultContextInput(),
    tripId: String,
    attachRecInputMapper: AttachRecInputMapper<String> = AttachRecInputMapper.Default,
    cacheStrategy: CacheStrategy = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    queryOptions: QueryOptions = QueryOptions.BatchingDefault,
    batching: Boolean = true,
    errorContent: @Composable (Throwable?) -> Unit = {},
    title: String = "TripsFullScreenTabletMapView",
    queryKey: String = rememberSaveable { randomId() },
    modifier: Modifier,
    configuration: EGMapConfiguration,
) {
    val coroutineScope = navigator()

    // Set when the request is created in this composition
    var isNewRequest = false
    // For example, tripId changing from "A" to "B" rebuilds the request, marks it new and restarts
    // the effect below.
    val request = remember(contextInput, tripId, attachRecInputMapper) {
        isNewRequest = true
        AncillaryRequest(contextInput, tripId, attachRecInputMapper)
    }

    val viewModel = sharedUIBatchingStateViewModel(queryOptions, false, batching, queryKey)

    // Keyed on the request, so the fetch runs once per request instance rather than on each
    // recomposition.
    LaunchedEffect(request) {
        viewModel.fetchQueryWithMetadata(request, cacheStrategy, fetchStrategy, false, coroutineScope)
    }

    val fetchCallback = remember(cacheStrategy, viewModel, request, fetchStrategy) {
        object : FetchCallback {
            /**
             * Uses the strategy passed in, which shadows the captured fetchStrategy; the
             * no-argument form below uses the captured one.
             */
            override fun invoke(fetchStrategy: FetchStrategy) {
                viewModel.fetchQueryWithMetadata(request, cacheStrategy, fetchStrategy, true, coroutineScope)
            }

            override fun invoke() {
                viewModel.fetchQueryWithMetadata(request, cacheStrategy, fetchStrategy, true, coroutineScope)
            }
        }
    }

    // A newly created request starts out in the loading state
    val results = if (isNewRequest) {
        viewModel.state.collectStateWithInitial(Response.Loading(null))
    } else {
        viewModel.state.collectState()
    }
    val response = results.value

    SectionCard(modifier, true, title, null, results) { contentModifier, _ ->
        TripsMapContent(contentModifier, results, configuration, fetchCallback)
    }
    // Errors are not passed to errorContent on the composition in which the request was created.
    if (!isNewRequest && response is Response.Error) {
        errorContent(response.throwable)
    }
}

private fun randomId(): String {
    return UUID.randomUUID().toString()
}
