/*
 * Loads ancillary pricing for one trip item through a shared batching state holder and shows it in
 * a section card. The request is remembered per item, baggage query and attach-rec input. A
 * LaunchedEffect fetches the request each time it changes, and a remembered FetchCallback lets the
 * price section refetch with the reload flag set. The collected state drives the card and, on
 * compositions where the request did not change, the error content.
 */
package price

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import app.content.BaggageQuery
import app.graphql.Response2
import app.providers.FlightsQueries
import cachepolicy.QueryOptions
import callbacks.FetchCallback
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import flowstate.StateCollector
import optionals.AttachRecInputMapper
import requests.AncillaryRequest
import scopes.CoroutineScopeProvider
import sharedui.SectionCard
import java.util.UUID

/**
 * By default randomId is a UUID kept with rememberSaveable, so the same id reaches the state
 * holder across recompositions and restored state.
 */
@Composable
internal fun TripItemPriceContent(
    baggageQuery: BaggageQuery = FlightsQueries.defaultBaggage(),
    itemId: String,
    attachRec: AttachRecInputMapper<Boolean> = AttachRecInputMapper.DefaultValueHolder,
    cacheStrategy: CacheStrategy = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    options: QueryOptions = QueryOptions.BatchingDefault,
    refresh: Boolean = true,
    errorContent: @Composable (Throwable) -> Unit = {},
    cohort: String = "TripItemPrice",
    randomId: String = rememberSaveable { UUID.randomUUID().toString() }
) {
    val reloadScope = CoroutineScopeProvider.current()

    // Set when a new request is built in this composition; the state then starts from loading
    // and a stale error is not reported.
    var requestChanged = false
    // The block runs only on the first composition or when a key changes, so requestChanged stays
    // false on ordinary recompositions.
    val ancillaryRequest = remember(itemId, baggageQuery, attachRec) {
        requestChanged = true
        AncillaryRequest(baggageQuery, itemId, attachRec)
    }

    val controller = FlightsQueries.sharedUIBatchingStateViewModel(options, false, refresh, randomId)

    // Keyed on the request, so a new itemId starts one fetch with the reload flag false.
    LaunchedEffect(ancillaryRequest) {
        controller.fetchQueryWithMetadata(ancillaryRequest, cacheStrategy, fetchStrategy, false, reloadScope)
    }

    // The no-argument invoke uses this composable's fetchStrategy, while the other invoke uses the
    // strategy it is passed.
    val fetchCallback = remember(controller, ancillaryRequest, cacheStrategy, fetchStrategy) {
        object : FetchCallback {
            override fun invoke(fetchStrategy: FetchStrategy) {
                controller.fetchQueryWithMetadata(ancillaryRequest, cacheStrategy, fetchStrategy, true, reloadScope)
            }

            override fun invoke() {
                controller.fetchQueryWithMetadata(ancillaryRequest, cacheStrategy, fetchStrategy, true, reloadScope)
            }
        }
    }

    // For example, when itemId changes, the state starts from a loading response with null
    // metadata. A later recomposition with the same itemId reads the controller's current state
    // instead.
    val state = if (requestChanged) {
        StateCollector.collectState(
            controller.state,
            initialValue = Response2.LoadingResponse(metadata = null)
        )
    } else {
        StateCollector.collectCurrentState(controller.state)
    }
    val loaded = state.value

    SectionCard(
        ready = true,
        cohort = cohort,
        state = state,
    ) { _, _ ->
        PriceSection(state, fetchCallback)
    }

    // This reads the value captured above, so errorContent gets the throwable from the state that
    // this composition shows.
    if (!requestChanged && loaded is Response2.ErrorResponse) {
        errorContent(loaded.throwable)
    }
}
