/*
 * Runs a merch availability query and a merch mutation, and republishes their responses as
 * read-only StateFlows. The query and mutation controllers must be bound first, or the request and
 * submit calls and their observers do nothing. Each availability response is tracked, may resubmit
 * the stored selection, passes a checkout URL to the link handler and refreshes footerItems before
 * it is published. Each mutation response is published first, and any redirect URL then goes to
 * the latest submitted handler.
 */
package flights.postancillary

import analytics.AnalyticsHelper
import ancillary.AncillaryRequest
import ancillary.PostAncillaryResponse
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.graphql.Response
import fragments.MerchHubComponents
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import merchtracking.MerchTracking
import calnovan.viewmodel.MutationHandler
import calnovan.viewmodel.QueryController
import tracking.Tracking

class MerchHubViewModel : ViewModel() {
    private val _mutationState = MutableStateFlow<Response<PostAncillaryResponse.Data>?>(null)
    val mutationState: StateFlow<Response<PostAncillaryResponse.Data>?> = _mutationState.asStateFlow()

    private val _availabilityState = MutableStateFlow<Response<AncillaryRequest.Data>?>(null)
    val availabilityState: StateFlow<Response<AncillaryRequest.Data>?> = _availabilityState.asStateFlow()

    /**
     * Set through updateMerchSelection; while it is null, availability responses never trigger a
     * submission.
     */
    private var merchSelection: PostAncillaryResponse? = null
    private var availabilityViewModel: QueryController<AncillaryRequest.Data>? = null
    private var mutationViewModel: MutationHandler<PostAncillaryResponse.Data>? = null
    private var availabilityJob: Job? = null
    private var mutationJob: Job? = null
    /**
     * Kept in a field so the long-lived mutation observer calls the handler from the latest
     * submit, not the one it captured at start.
     */
    private var mutationLinkHandler: ((String) -> Unit)? = null

    /**
     * Replaced only by a successful availability response that has a merch hub, and becomes null
     * when that hub has no footer.
     */
    var footerItems: List<MerchHubComponents.MerchHubItem>? = emptyList()
        private set

    fun bindViewModels(
        flightsMerchAvailabilityViewModel: QueryController<AncillaryRequest.Data>,
        flightMerchMutationViewModel: MutationHandler<PostAncillaryResponse.Data>?
    ) {
        this.availabilityViewModel = flightsMerchAvailabilityViewModel
        this.mutationViewModel = flightMerchMutationViewModel
    }

    fun updateMerchSelection(selection: PostAncillaryResponse?) {
        merchSelection = selection
    }

    fun requestAvailability(
        query: AncillaryRequest,
        handleLinks: ((String) -> Unit)?,
        tracking: Tracking
    ) {
        viewModelScope.launch {
            availabilityViewModel?.load(query)
            // Cancelling the old observer keeps a single collector, so each response is handled
            // once with the newest handleLinks and tracking.
            availabilityJob?.cancel()
            availabilityJob = observeAvailabilityState(handleLinks, tracking)
        }
    }

    fun submitMerchSelection(
        mutationParams: PostAncillaryResponse?,
        handleLinks: ((String) -> Unit)?
    ) {
        viewModelScope.launch {
            mutationLinkHandler = handleLinks
            mutationViewModel?.submit(mutationParams)
            // A running observer reads mutationLinkHandler on each emission, so a new collector
            // starts only on the first submit or after the old one ends.
            if (mutationJob?.isActive != true) {
                mutationJob = observeMutationState { url -> mutationLinkHandler?.invoke(url) }
            }
        }
    }

    private fun observeAvailabilityState(
        handleLinks: ((String) -> Unit)?,
        tracking: Tracking
    ): Job {
        return viewModelScope.launch {
            availabilityViewModel?.state?.collect { updatedState ->
                handleAvailabilityState(updatedState, handleLinks, tracking)
            }
        }
    }

    private fun observeMutationState(
        handleLinks: ((String) -> Unit)?
    ): Job {
        return viewModelScope.launch {
            mutationViewModel?.state?.collect { state ->
                handleMutationState(state, handleLinks)
            }
        }
    }

    fun handleAvailabilityState(
        state: Response<AncillaryRequest.Data>,
        checkoutWebLink: ((String) -> Unit)?,
        tracking: Tracking
    ) {
        if (state is Response.SuccessResponse) {
            val merchHub: MerchHubComponents? =
                state.data.response.page.merchHub

            if (merchHub != null) {
                // A submission needs both a header selection and a stored merchSelection; on each
                // such response the selection is resubmitted and one event is tracked per option.
                merchHub.header.selection?.let { selection ->
                    // Selection events are only tracked when a selection is submitted
                    merchSelection?.let { selectedItem ->
                        submitMerchSelection(
                            mutationParams = selectedItem,
                            handleLinks = checkoutWebLink
                        )
                        selection.options.forEach { option ->
                            AnalyticsHelper.track(
                                tracking = tracking,
                                event = MerchTracking.toSelectionEvent(data = option)
                            )
                        }
                    }
                }
                // The checkout URL is resolved only when both it and checkoutWebLink are non-null;
                // link events are tracked either way.
                merchHub.header.links?.let { linkSet ->
                    linkSet.checkout.link?.url?.let { url ->
                        checkoutWebLink?.let { resolver ->
                            resolver(url)
                        }
                    }
                    linkSet.items.forEach { link ->
                        AnalyticsHelper.track(
                            tracking = tracking,
                            event = MerchTracking.toLinkEvent(data = link)
                        )
                    }
                }
                footerItems = merchHub.footer?.items
            }
        }
        // Published after the side effects above and for every response type, so observers see it
        // only after footerItems is updated.
        _availabilityState.value = state
    }

    private fun handleMutationState(
        state: Response<PostAncillaryResponse.Data>,
        link: ((String) -> Unit)?
    ) {
        // Published before the redirect, so collectors see success even when the URL chain is
        // null.
        _mutationState.value = state
        if (state is Response.SuccessResponse) {
            state.data?.postAncillary?.merchResult?.response?.action?.redirect?.link?.url?.let { url ->
                link?.invoke(url)
            }
        }
    }
}
