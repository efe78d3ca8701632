/*
 * Loads the booking details for one trip and shows them inside a section card. A trip-booking
 * query is remembered per context input and trip id. A launched effect keyed on that query asks
 * the batching controller to fetch it with the given cache and fetch strategies. The controller's
 * state feeds the card content, and it is seeded with a loading response when the query is new.
 * The error renderer runs only on compositions that reuse an existing query.
 */
package helpcenter.tripview

import actionhandler.ContactUsActionHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import apitypes.ContextInput
import batching.QueryOptions
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import navigation.rememberNavigator
import responses.Response
import sharedui.SectionCard
import shareduiutils.rememberContextInput
import shareduiutils.sharedUIBatchingStateViewModel
import statecollection.collectState
import statecollection.collectStateWithInitial
import tripqueries.TripBookingQuery
import java.util.UUID

@Composable
fun HelpCenterTripBookingDetailsView(
    contextInput: ContextInput = rememberContextInput(),
    tripId: String,
    cacheStrategy: CacheStrategy = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    options: QueryOptions = QueryOptions.BatchingDefault,
    isEnabled: Boolean = true,
    errorRenderer: @Composable (Throwable) -> Unit = {},
    title: String = "HelpCenterTripBookingDetailsView",
    requestId: String = rememberSaveable { UUID.randomUUID().toString() },
    modifier: Modifier,
    actionHandler: ContactUsActionHandler,
    isVAEnabled: () -> MutableState<Boolean>,
    showTripBookingDetails: () -> MutableState<Boolean>,
    tripName: String,
    timePeriod: String
) {
    val navigator = rememberNavigator()
    // true when the query was created during this composition
    var isNewQuery = false
    // The block runs only on first composition or when contextInput or tripId change, so only then
    // is isNewQuery set to true.
    val query = remember(contextInput, tripId) {
        isNewQuery = true
        TripBookingQuery(contextInput, tripId)
    }
    // requestId comes from rememberSaveable by default, so the same id is passed again after
    // recreation.
    val queryController = sharedUIBatchingStateViewModel(options, false, isEnabled, requestId)

    // Keying on the query means the fetch starts once per new query, not on every recomposition.
    LaunchedEffect(query) {
        queryController.fetchQueryWithMetadata(query, cacheStrategy, fetchStrategy, false, navigator)
    }

    // On a new query the state starts as loading, rather than as whatever the controller currently
    // holds.
    val state = if (isNewQuery) {
        collectStateWithInitial(
            queryController.state,
            Response.LoadingResponse(null)
        )
    } else {
        collectState(queryController.state)
    }
    val response = state.value
    SectionCard(
        modifier,
        true,
        title,
        state = state,
    ) { modifier1, _ ->
        HelpCenterTripBookingDetailsContent(
            state,
            modifier1,
            actionHandler,
            isVAEnabled,
            showTripBookingDetails,
            tripName,
            timePeriod
        )
    }

    // The creating composition is skipped here because its state was seeded as loading, so an
    // error is drawn only on later compositions.
    if (!isNewQuery && response is Response.ErrorResponse) {
        errorRenderer(response.throwable)
    }
}
