/*
 * Runs a delete-destination mutation and turns its state stream into caller callbacks and a
 * republished state flow. deleteDestination cancels any earlier collector, starts a new one on the
 * mutation handler's state, and then calls mutate. Each emitted Response goes through handleState.
 * handleState mirrors it into state, sends tracking on success, reports the outcome result on
 * success or error, and sets the menu state: false while loading, true once finished. With a null
 * handler nothing is collected or mutated, and state stays null.
 */
package app.wishlist.wizard

import analytics.InboxButtonModel
import analytics.toTrackingEvent
import analytics.trackEvent
import app.graphql.Response
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import model.DeleteResult
import mutation.DeleteDestinationMutation
import calnovan.viewmodel.MutationHandler
import tracking.Tracking

class DeleteDestinationRepository(
    private val deleteDestinationMutation: MutationHandler<DeleteDestinationMutation.Data>?
) {

    /**
     * Holds the last Response passed to handleState; it is null until the first emission.
     */
    private var _state: MutableStateFlow<Response<DeleteDestinationMutation.Data>?> = MutableStateFlow(null)
    var state: StateFlow<Response<DeleteDestinationMutation.Data>?> = _state.asStateFlow()
        private set

    /**
     * The one collector whose callbacks currently get updates; each deleteDestination call
     * replaces it.
     */
    private var collectionJob: Job? = null

    fun deleteDestination(
        tracking: Tracking? = null,
        externalAnalyticsData: InboxButtonModel? = null,
        mutationQuery: DeleteDestinationMutation,
        onLoadingMutation: (() -> Unit)? = null,
        onDeleteDestination: (DeleteResult) -> Unit,
        onMenuState: ((Boolean) -> Unit)? = null
    ) {
        // Each call builds a new Main-dispatcher scope that is not kept, so only collectionJob can
        // stop the work.
        CoroutineScope(Dispatchers.Main).launch {
            // Cancelling first keeps callbacks from an earlier call from firing on this mutation's
            // updates.
            collectionJob?.cancel()
            collectionJob = startCollection(
                tracking,
                externalAnalyticsData,
                onLoadingMutation,
                onDeleteDestination,
                onMenuState
            )
            deleteDestinationMutation?.mutate(mutationQuery)
        }
    }

    // Forwards every mutation state update to handleState; the collection never completes.
    private fun startCollection(
        tracking: Tracking?,
        externalAnalyticsData: InboxButtonModel?,
        onLoadingMutation: (() -> Unit)?,
        onDeleteDestination: (DeleteResult) -> Unit,
        onMenuState: ((Boolean) -> Unit)?
    ) = CoroutineScope(Dispatchers.Main).launch {
        // A null handler ends this coroutine at once, so the job completes without collecting.
        val muteState = deleteDestinationMutation?.state ?: return@launch

        muteState.collect(
            object : FlowCollector<Response<DeleteDestinationMutation.Data>> {
                override suspend fun emit(value: Response<DeleteDestinationMutation.Data>) {
                    handleState(
                        tracking,
                        externalAnalyticsData,
                        value,
                        onLoadingMutation,
                        onDeleteDestination,
                        onMenuState
                    )
                }
            })
    }

    fun handleState(
        tracking: Tracking?,
        externalAnalyticsData: InboxButtonModel?,
        state: Response<DeleteDestinationMutation.Data>,
        onLoadingMutation: (() -> Unit)?,
        onDeleteDestination: (DeleteResult) -> Unit,
        onMenuState: ((Boolean) -> Unit)?
    ) {
        // This is set before branching, so observers of state also see loading and error
        // responses.
        _state.value = state
        val data = state.data
        val analyticsData =
            data?.deleteDestination?.analytics?.clientSideAnalytics
        // The event can be null, since the analytics chain is null-safe; it is only used in the
        // success branch.
        val inboxTrackingEvent = analyticsData.toTrackingEvent()

        when (state) {
            is Response.SuccessResponse -> {
                // Tracking is skipped unless both an event and a tracker exist.
                if (inboxTrackingEvent != null && tracking != null) {
                    tracking.trackEvent(
                        inboxTrackingEvent,
                        externalAnalyticsData
                    )
                }
                // If the outcome has no result, onDeleteDestination is not called, but the menu is
                // still re-enabled below.
                state.data?.deleteDestination?.outcome?.result?.let {
                    onDeleteDestination(it)
                }
                onMenuState?.invoke(true)
            }

            is Response.ErrorResponse -> {
                // An error response may still carry data, so a result it holds is reported the
                // same way as on success.
                state.data?.deleteDestination?.outcome?.result?.let {
                    onDeleteDestination(it)
                }
                onMenuState?.invoke(true)
            }

            is Response.LoadingResponse -> {
                onLoadingMutation?.invoke()
                onMenuState?.invoke(false)
            }
        }
    }
}
