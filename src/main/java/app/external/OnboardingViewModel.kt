/*
 * Turns a shared query into an onboarding card and the actions it triggers. On construction it
 * subscribes to the controller's response flow and requests a fetch. Each response becomes a Shown
 * or Hidden state. dispatchPendingActions reads the shown card's action, tracks analytics and
 * emits matching actions, while hide and trackAndDismiss reset actions to Hidden.
 */
package app.external

import ancillary.AncillaryRequest
import cards.DashboardViewModel
import cards.FlightsQueries
import cards.ManageItemsData
import cards.OnboardingActionData
import cards.PackageCrossSellCardBody
import cards.PostAncillaryViewModel
import com.bex.graphqlmodels.egds.fragment.ClientSideAnalytics
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import eventtracking.trackEvent
import graphql.Response
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import calnovan.viewmodel.QueryController
import trackers.AnalyticsTracker
import tracking.Tracking
import trackinghelpers.track

/**
 * Delegating to the injected scope means every launch and launchIn below runs in that scope, so
 * cancelling it stops both the response collection and any pending emits.
 */
class OnboardingViewModel(
    private val scope: CoroutineScope,
    private val tracking: Tracking,
    private val query: AncillaryRequest,
    private val fetchStrategy: FetchStrategy = FetchStrategy.CACHE_AND_NETWORK,
    private val cacheStrategy: CacheStrategy = CacheStrategy.IN_MEMORY_AND_DISK,
    private val sharedUIViewModel: QueryController<AncillaryRequest.Data>,
) : CoroutineScope by scope {

    sealed interface State {
        data class Shown(val card: DashboardViewModel) : State
        data object Hidden : State
    }

    sealed interface Action {
        data class Onboarding(val action: OnboardingActionData) : Action
        data class LinkEmail(val action: FlightsQueries) : Action
        data class ManageItems(val action: ManageItemsData) : Action
        data class EmptyState(val action: PackageCrossSellCardBody) : Action
        data class ForwardEmail(val action: PostAncillaryViewModel) : Action
        data object Hidden : Action
    }

    /**
     * Both flows start Hidden, and StateFlow drops a value equal to the current one, so
     * re-emitting an identical data-class action does not notify collectors again.
     */
    private val mutableState = MutableStateFlow<State>(State.Hidden)
    private val mutableActions = MutableStateFlow<Action>(Action.Hidden)

    val state = mutableState.asStateFlow()
    val actions = mutableActions.asStateFlow()

    /**
     * Subscribing and fetching happen as construction side effects, so creating the view model
     * already issues a query.
     */
    init {
        sharedUIViewModel.state
            .onEach { emitQueryState(it) }
            .launchIn(this)

        fetch()
    }

    // Tracks and emits every action that the shown card carries.
    fun dispatchPendingActions() {
        // Returns without tracking anything when no card is shown or the shown card has no action.
        val pendingAction = (mutableState.value as? State.Shown)?.card?.action ?: return

        // The five target checks are independent rather than else-if, so one action can produce
        // several tracked emits; because they go into a StateFlow, a collector may only observe
        // the latest.
        onboardingTarget(pendingAction)?.let {
            tracking.track(it.metadata.analytics)
            launch { mutableActions.emit(Action.Onboarding(it)) }
        }

        linkEmailTarget(pendingAction)?.let {
            tracking.track(it.metadata.analytics)
            launch { mutableActions.emit(Action.LinkEmail(it)) }
        }

        manageItemsTarget(pendingAction)?.let {
            tracking.track(it.metadata.analytics)
            launch { mutableActions.emit(Action.ManageItems(it)) }
        }

        emptyStateTarget(pendingAction)?.let {
            tracking.track(it.metadata.analytics)
            launch { mutableActions.emit(Action.EmptyState(it)) }
        }

        forwardEmailTarget(pendingAction)?.let {
            tracking.track(it.metadata.analytics)
            launch { mutableActions.emit(Action.ForwardEmail(it)) }
        }
    }

    /**
     * Analytics are recorded synchronously, while the reset to Hidden is emitted in a launched
     * coroutine.
     */
    fun trackAndDismiss(analytics: ClientSideAnalytics) {
        tracking.track(analytics)
        launch { mutableActions.emit(Action.Hidden) }
    }

    fun hide() {
        launch { mutableActions.emit(Action.Hidden) }
    }

    /**
     * Only refresh varies per call; the strategies come from the constructor, with
     * cache-and-network and in-memory-and-disk as defaults.
     */
    fun fetch(refresh: Boolean = false) {
        sharedUIViewModel.fetchQuery(
            request = query,
            cacheStrategy = cacheStrategy,
            fetchStrategy = fetchStrategy,
            refresh = refresh,
        )
    }

    fun trackAnalyticsEvent(analytics: AnalyticsTracker) {
        tracking.trackEvent(event = analytics)
    }

    fun trackImpression(analytics: ClientSideAnalytics?) {
        tracking.track(analytics)
    }

    private suspend fun emitQueryState(result: Response<AncillaryRequest.Data>) {
        // For example, a success whose content, payload or card is null yields Hidden, as does any
        // non-success response.
        val state = when (result) {
            is Response.SuccessResponse -> {
                val card = result.data.content?.payload?.card
                card?.let { State.Shown(it) } ?: State.Hidden
            }
            else -> State.Hidden
        }
        mutableState.emit(state)
    }
}
