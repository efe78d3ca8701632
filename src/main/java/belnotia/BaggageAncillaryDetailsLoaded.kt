/*
 * Loads baggage ancillary details for the given criteria, travelers and segments and shows them in
 * a section card. The query is rebuilt only when those inputs change. Each rebuild restarts an
 * effect that asks the shared batching controller to fetch the query. The controller's state is
 * observed and handed to the card, and an error is passed to the fallback only in compositions
 * that did not rebuild the query.
 */
package belnotia

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import java.util.UUID
import content.AncillaryCriteria
import content.AncillaryTraveler
import content.AttachReservationSegmentInput
import content.ContextInput
import app.graphql.Response2
import providers.rememberContextInput
import providers.sharedUIBatchingStateViewModel
import cachepolicy.QueryOptions
import sharedui.SectionCard
import calnovan.viewmodel.QueryController
import optionals.ValueHolder
import scopes.Navigator
import scopes.rememberNavigator
import stateobserver.observeAsState
import stateobserver.observeCurrentState
import queries.BaggageAncillaryDetailsQuery

/**
 * queryId defaults to a UUID kept by rememberSaveable, so it stays the same across recompositions
 * and saved-state restoration.
 */
@Composable
fun BaggageAncillaryDetailsLoaded(
    contextInput: ContextInput = rememberContextInput(),
    ancillaryCriteria: AncillaryCriteria,
    travelers: ValueHolder<AncillaryTraveler> = ValueHolder.Absent,
    segments: ValueHolder<AttachReservationSegmentInput> = ValueHolder.Absent,
    reservationCachePolicy: CacheStrategy? = CacheStrategy.NONE,
    reservationFetchStrategy: FetchStrategy? = FetchStrategy.NETWORK_ONLY,
    queryOptions: QueryOptions? = QueryOptions.BatchingDefault,
    executeOnAppear: Boolean = true,
    fallback: @Composable (Throwable) -> Unit = {},
    routeDiagnostics: String = "BaggageAncillaryDetailsLoaded",
    queryId: String = rememberSaveable { UUID.randomUUID().toString() },
    modifier: Modifier,
    loadingData: BaggageAncillaryLoadingData
) {
    val scopeNavigator: Navigator = rememberNavigator()
    // Set when the query object is (re)built in this composition
    var queryCreated = false
    // The block runs only on first composition or when a key changes, so queryCreated is true just
    // in those compositions and false in every later one.
    val combinedAncillaryDetailsInput = remember(contextInput, ancillaryCriteria, travelers, segments) {
        queryCreated = true
        BaggageAncillaryDetailsQuery(contextInput, ancillaryCriteria, travelers, segments)
    }
    val batchingState: QueryController<BaggageAncillaryDetailsQuery.Data> = sharedUIBatchingStateViewModel(
        queryOptions,
        forceDeRegisterOnDispose = false,
        executeOnAppear,
        queryId
    )

    // Keying on the query object restarts the fetch only when the query is rebuilt, not on each
    // recomposition.
    LaunchedEffect(combinedAncillaryDetailsInput) {
        batchingState.fetchQueryWithMetadata(
            combinedAncillaryDetailsInput,
            cachePolicy = reservationCachePolicy,
            fetchStrategy = reservationFetchStrategy,
            forceExecuteQuery = false,
            navigator = scopeNavigator
        )
    }

    // A freshly built query starts from the loading state instead of the controller's previous result
    val storedResponse: State<Response2<BaggageAncillaryDetailsQuery.Data>> = if (queryCreated) {
        observeAsState(batchingState.state, Response2.LoadingResponse(null))
    } else {
        // This reads the controller's current state as it is, which may already hold a result from
        // an earlier fetch.
        observeCurrentState(batchingState.state)
    }
    val ancillaryDetailsQueryState = storedResponse.value

    // The content lambda reads the same storedResponse State that the card is given.
    SectionCard(
        modifier,
        skipLoading = true,
        routeDiagnostics,
        state = storedResponse,
        actionHandler = { contentModifier, _ ->
            BaggageAncillaryDetailsContent(storedResponse, contentModifier, loadingData)
        }
    )

    // Example: an error seen in the composition that built the query is skipped, but on each later
    // recomposition with unchanged inputs it reaches fallback.
    if (!queryCreated && ancillaryDetailsQueryState is Response2.ErrorResponse) {
        val throwable = ancillaryDetailsQueryState.throwable
        fallback(throwable)
    }
}
