/*
 * Fetches the post-ancillary query for the given criteria and shows the result in a section card.
 * A PostAncillaryQuery is remembered per pair of criteria and context input. A LaunchedEffect
 * keyed on that object fetches it through a query controller built from the options, refresh flag
 * and request id. On the composition that creates a new query, the observed state starts as
 * loading. The card hands its content to AncillaryCardContent with the caller's models and
 * callbacks. Errors go to onError only on later compositions.
 */
package flights.postancillary

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import cachepolicy.QueryOptions
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import dialog.DialogStateHolder
import flowstate.observeState
import flowstate.observeStateWithInitial
import models.CardModel
import models.PostAncillaryLoadedModel
import operations.PostAncillaryEvent
import operations.PostAncillaryQuery
import providers.contextInput
import providers.rememberQueryController
import results.QueryResult
import scopes.currentQueryScope
import sharedui.SectionCard
import types.AncillaryCriteria
import types.ContextInput
import java.util.UUID

@Composable
fun FlightsPostAncillaryLoadedCall(
    ancillaryCriteria: AncillaryCriteria,
    baggageQuery: ContextInput? = contextInput(),
    cacheStrategy: CacheStrategy? = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy? = FetchStrategy.NETWORK_ONLY,
    queryOptions: QueryOptions = QueryOptions.BatchingDefault,
    shouldRefresh: Boolean = true,
    onError: @Composable (Throwable) -> Unit = { },
    loadTag: String = "FlightsPostAncillaryLoadedCall",
    requestId: String = rememberSaveable { newRequestId() },
    postAncillaryLoadedModel: PostAncillaryLoadedModel,
    tripId: String,
    dialogState: DialogStateHolder<String, Boolean>,
    footerSecondaryButtonClick: () -> Unit,
    onSelectionChange: ((String) -> Unit)?,
    errorButton: () -> Unit,
    onEventDetails: ((PostAncillaryEvent.Details) -> Unit)?,
    postAncillaryErrorDialogButtonModel: CardModel
) {

    val queryScope = currentQueryScope()
    // Set when the query object is created anew for changed inputs
    var isNewQuery = false
    // The block runs only on the first composition or when criteria or baggageQuery change.
    // Because isNewQuery is re-declared as false on each composition, it is true only during that
    // one.
    val viewModel = remember(ancillaryCriteria, baggageQuery) {
        isNewQuery = true
        PostAncillaryQuery(ancillaryCriteria, baggageQuery)
    }
    val queryController = rememberQueryController(queryOptions, false, shouldRefresh, requestId)
    // Because the effect is keyed on the query object, a refetch happens only when a new query is
    // built. By default the strategies skip the cache and go to the network only.
    LaunchedEffect(viewModel) {
        queryController.fetchQueryWithMetadata(viewModel, cacheStrategy, fetchStrategy, false, queryScope)
    }

    // A new query starts out as loading rather than showing the previous result
    val state = if (isNewQuery) {
        queryController.state.observeStateWithInitial(QueryResult.LoadingResponse(null))
    } else {
        // Later compositions read whatever state the controller currently holds.
        queryController.state.observeState()
    }
    val response = state.value

    SectionCard(showProgress = true, componentTestTag = loadTag, state = state) { _, _ ->
        AncillaryCardContent(
            state, postAncillaryLoadedModel, tripId, dialogState, footerSecondaryButtonClick,
            onSelectionChange, errorButton, onEventDetails, postAncillaryErrorDialogButtonModel
        )
    }

    // onError is a composable lambda, so it renders here for as long as the state stays an error.
    // It is skipped on the composition that created the query.
    if (!isNewQuery && response is QueryResult.ErrorResponse) {
        onError.invoke(response.throwable)
    }
}

/**
 * The result is a random UUID in its standard string form.
 */
fun newRequestId(): String = UUID.randomUUID().toString()
