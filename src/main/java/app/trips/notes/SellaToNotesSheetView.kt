/*
 * Shows a notes sheet whose data comes from a shared batching view model, keyed by a request built
 * from the date, trip ids and service context. The inputs are remembered into one
 * AncillaryRequest, a launched effect fetches it whenever that request object changes, and the
 * view model's state is collected and handed to a SectionCard that renders NotesSheetContent. The
 * caller's onErrorContent runs only for an error that is not from a request created in the current
 * composition.
 */
package app.trips.notes

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import e5.collectState
import e5.collectStateWithInitial
import app.providers.defaultContextInput
import app.providers.sharedUIBatchingStateViewModel
import app.graphql.Response2
import n14.QueryOptions
import pc.w0_2
import wg0.AncillaryRequest
import app.content.ContextInput
import sharedui.SectionCard
import yt0.localNavigator
import java.util.UUID

@Composable
fun notesSheet(
    serviceContext: ContextInput = defaultContextInput(),
    date: String,
    optionalTripId: w0_2<String> = w0_2.a_2,
    tripId: String,
    cacheStrategy: CacheStrategy = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    queryOptions: QueryOptions = QueryOptions.BatchingDefault,
    trackRefresh: Boolean = true,
    onErrorContent: @Composable (Throwable) -> Unit = {},
    viewName: String = "SellaToNotesSheetView",
    requestIdentifier: String = rememberSaveable { UUID.randomUUID().toString() },
    onDismiss: () -> Unit,
) {
    val navigator = localNavigator()

    // Set when the request below is (re)created in this composition.
    var isNewRequest = false
    // Keyed on only these four inputs, so changing cacheStrategy, fetchStrategy or queryOptions
    // alone does not rebuild the request or flag it as new.
    val ancillaryInput = remember(serviceContext, date, optionalTripId, tripId) {
        isNewRequest = true
        AncillaryRequest(serviceContext, date, optionalTripId, tripId)
    }

    val batchingViewModel = sharedUIBatchingStateViewModel<AncillaryRequest.NotesSheetData>(
        queryOptions = queryOptions,
        isLoggingEnabled = false,
        trackRefresh = trackRefresh,
        requestIdentifier = requestIdentifier
    )

    // Keyed on the request object, so the fetch reruns only when it is replaced; the running
    // coroutine is then cancelled and relaunched, and forceRefresh stays false.
    LaunchedEffect(ancillaryInput) {
        batchingViewModel.fetchQueryWithMetadata(
            input = ancillaryInput,
            cacheStrategy = cacheStrategy,
            fetchStrategy = fetchStrategy,
            forceRefresh = false,
            navigator = navigator
        )
    }

    // A freshly created request starts out as loading instead of showing the previous result.
    val responseState = if (isNewRequest) {
        collectStateWithInitial(
            batchingViewModel.state,
            Response2.LoadingResponse(null)
        )
    } else {
        collectState(batchingViewModel.state)
    }
    // Read once so the error check below works on the same value this composition saw.
    val response = responseState.value

    SectionCard(
        isTitleCentered = true,
        title = viewName,
        result = responseState,
        content = { _, _ ->
            NotesSheetContent(responseState, onDismiss)
        }
    )

    // Skipped while isNewRequest is true, so an error state held over from the previous request is
    // not reported for the new one.
    if (!isNewRequest && response is Response2.ErrorResponse<*>) {
        onErrorContent(response.throwable)
    }
}
