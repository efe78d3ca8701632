/*
 * Loads post-ancillary merch data through a shared batching state view model and renders it in a
 * section card. Request parameters are remembered against the criteria, context input and mapper.
 * A new parameters object restarts the fetch and resets the collected state to loading. The
 * remaining inputs (trip, card actions, dialog state and handlers) pass straight through to the
 * content renderer. Errors reach the caller's error callback only on compositions that did not
 * just create the request.
 */
package flights.postancillary

import ancillarycards.AncillaryCardContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshots.SnapshotStateMap
import cachepolicy.QueryOptions
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import inputs.AncillaryCriteria
import inputs.AncillaryInput
import inputs.ContextInput
import models.ActionHandler
import models.CardModel
import navigation.Navigator
import navigation.NavigatorProvider
import pc.w0_2
import app.providers.SharedUIUtils
import queries.MerchLoadParams
import results.Response.ErrorResponse
import results.Response.LoadingResponse
import sharedui.SectionCard
import states.StateCollector
import java.util.UUID

@Composable
fun postAncillaryMerchPageLoading(
    ancillaryCriteria: AncillaryCriteria,
    baggage: ContextInput? = SharedUIUtils.contextInput(),
    attachRecInputMapper: w0_2<AncillaryInput>? = w0_2.a_2,
    cacheStrategy: CacheStrategy? = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy? = FetchStrategy.NETWORK_ONLY,
    queryOptions: QueryOptions = QueryOptions.BatchingDefault,
    isRefresh: Boolean = true,
    error: @Composable ((Throwable) -> Unit) = {},
    sectionID: String = "PostAncillaryMerchPageLoadingCall",
    baseStateKey: String = rememberSaveable { UUID.randomUUID().toString() },
    tripId: String,
    expanded: Boolean,
    ancillaryCardSeatActions: AncillaryCardContent,
    ancillaryCardBagActions: AncillaryCardContent,
    dialogState: SnapshotStateMap<String, Boolean>,
    postAncillaryErrorDialogButtonModel: CardModel,
    postAncillaryMerchLoadingActions: ActionHandler,
) {
    val navigator: Navigator = NavigatorProvider.navigator()
    // True only in the composition where the request is (re)created
    var isNewRequest = false
    // The block runs only on first composition or when one of the three keys changes, which is the
    // only time isNewRequest becomes true.
    val merchLoadParams: MerchLoadParams = remember(ancillaryCriteria, baggage, attachRecInputMapper) {
        isNewRequest = true
        MerchLoadParams(ancillaryCriteria, baggage, attachRecInputMapper)
    }

    val viewModel = SharedUIUtils.sharedUIBatchingStateViewModel<MerchLoadParams.Data>(
        queryOptions = queryOptions,
        initialState = false,
        isRefresh = isRefresh,
        baseStateKey = baseStateKey
    )

    // Keyed on the params instance, so the fetch restarts only when remember built a new object,
    // and it is cancelled when this leaves composition; loading state is not managed by the view
    // model here.
    LaunchedEffect(merchLoadParams) {
        viewModel.fetchQueryWithMetadata(
            request = merchLoadParams,
            cacheStrategy = cacheStrategy,
            fetchStrategy = fetchStrategy,
            manageLoadingState = false,
            navigator = navigator
        )
    }

    // A new request starts collection from LoadingResponse(null) rather than whatever the view
    // model last held; otherwise the current state is collected.
    val state = if (isNewRequest) {
        StateCollector.collectState(viewModel.state, LoadingResponse(null))
    } else {
        StateCollector.collectCurrentState(viewModel.state)
    }

    SectionCard.card(
        disableDefaultModifier = true,
        sectionID = sectionID,
        state = state
    ) { _, _ ->
        MerchContentRenderer.render(
            state = state,
            tripId = tripId,
            expanded = expanded,
            ancillaryCardSeatActions = ancillaryCardSeatActions,
            ancillaryCardBagActions = ancillaryCardBagActions,
            dialogState = dialogState,
            postAncillaryErrorDialogButtonModel = postAncillaryErrorDialogButtonModel,
            postAncillaryMerchLoadingActions = postAncillaryMerchLoadingActions
        )
    }

    // An ErrorResponse in the same composition that created the request is not passed to error; it
    // is reported on a later composition, and the default callback ignores it.
    when (val value = state.value) {
        is ErrorResponse -> if (!isNewRequest) error(value.throwable)
        else -> {
            // Do nothing
        }
    }
}
