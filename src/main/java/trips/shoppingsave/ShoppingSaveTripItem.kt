/*
 * Builds an AncillaryRequest from the caller's inputs and fetches it through a batching query
 * controller whose batch is identified by saveId. The request is fetched again only when its
 * inputs change, and the controller's state then feeds both the SectionCard and the content inside
 * it. In the composition where the request was just rebuilt, the state is collected starting from
 * a loading value. An error response reaches errorContent only in a later composition.
 */
package trips.shoppingsave

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import app.content.ContextInput
import app.content.FilterOption
import app.content.FlightSearchDetails
import app.content.LineOfBusiness
import app.graphql.Response
import app.providers.rememberContextInput
import app.providers.sharedUIBatchingStateViewModel
import cachepolicy.QueryOptions
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import flowstate.StateCollector
import flowstate.collectStateFlow
import optionals.AttachRecInputMapper
import queries.AncillaryRequest
import querycontroller.BatchingStateQueryController
import scopes.currentCoroutineScope
import sharedui.SectionCard
import tripdata.TripMessage
import tripdata.TripResult
import java.util.UUID

/**
 * The @sharedui component 'ShoppingSaveTripItem'.
 *
 * This composable uses a SectionCard to wrap the content with a title.
 */
@Composable
fun ShoppingSaveTripItem(
    contextInput: ContextInput = rememberContextInput(),
    propertyId: String,
    filter: AttachRecInputMapper<FilterOption> = AttachRecInputMapper.DefaultValueHolder,
    searchDetails: AttachRecInputMapper<FlightSearchDetails> = AttachRecInputMapper.DefaultValueHolder,

    // dataFetching
    cacheStrategy: CacheStrategy? = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy? = FetchStrategy.NETWORK_ONLY,
    queryOptions: QueryOptions? = QueryOptions.BatchingDefault,
    batched: Boolean = true,

    // slots
    errorContent: @Composable ((Throwable) -> Unit) = SaveTripItemComposables.throwableSlot,

    // Card
    title: String? = "ShoppingSaveTripItem",
    saveId: String? = rememberSaveable {
        // rememberSaveable keeps the generated id across recomposition and saved-state restore, so
        // the controller keeps the same batchId instead of getting a fresh one.
        generateUuid()
    },
    lob: LineOfBusiness,
    label: String?,
    onItemClicked: () -> Unit,
    onResult: (TripMessage?, TripResult?) -> Unit
) {
    val coroutineScope = currentCoroutineScope()

    // Set when the request is (re)created during this composition.
    var isNewRequest = false
    // This block runs only on first composition or when one of the four keys changes, so
    // isNewRequest is true in exactly those compositions.
    val request = remember(contextInput, propertyId, filter, searchDetails) {
        isNewRequest = true
        AncillaryRequest(
            contextInput = contextInput,
            propertyId = propertyId,
            filter = filter,
            searchDetails = searchDetails
        )
    }

    val queryController: BatchingStateQueryController<AncillaryRequest.Data> =
        sharedUIBatchingStateViewModel(
            queryOptions,
            poll = false,
            batched = batched,
            batchId = saveId
        )

    // Keyed on the request instance, so a rebuilt request cancels the running effect and starts a
    // new fetch.
    LaunchedEffect(request) {
        queryController.fetchQueryWithMetadata(
            request,
            cacheStrategy,
            fetchStrategy,
            poll = false,
            coroutineScope
        )
    }

    // When the request is new, collection starts from Response.Loading(null), so the previous
    // request's response is not shown while the new fetch runs.
    val state = if (isNewRequest) {
        queryController.state.StateCollector(initial = Response.Loading(null))
    } else {
        queryController.state.collectStateFlow()
    }
    val response = state.value

    SectionCard(isVisible = true, title = title, state = state) { _, _ ->
        ShoppingSaveTripItemContent(state, lob, label, onItemClicked, onResult)
    }

    // The error slot is only shown when the request was not recreated in this composition.
    if (!isNewRequest && response is Response.ErrorResponse) {
        errorContent(response.throwable)
    }
}

/**
 * Produces a random UUID string, so ids created by separate instances of this item differ.
 */
private fun generateUuid(): String = UUID.randomUUID().toString()
