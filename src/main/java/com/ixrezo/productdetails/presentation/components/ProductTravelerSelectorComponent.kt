/*
 * Shows a traveler selector dialog on the product details page when a traveler signal arrives, and
 * reports changed traveler choices back to the page. ComponentView passes the property id and
 * search criteria from the input state to TravelerSelector, which subscribes to SignalEvent while
 * a criteria value is present. A signal that carries a fragment opens the dialog directly. One
 * without a fragment sets a flag that makes FetchTravelerSelectorFragment request the fragment
 * from the network and then open the dialog. Three remembered states (the fragment, a show flag
 * and a fetch flag) link these steps, and the dialog's done path compares the old and new
 * selections before dispatching UpdateTravelers and publishing TravelersDoneSignal.
 */
package com.ixrezo.productdetails.presentation.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import choreography.ChoreographyConfig
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import com.ixrezo.bookings.androidcommon.config.ProductFlavourFeatureConfig
import com.ixrezo.productdetails.data.UniversalDetailsInputState
import com.ixrezo.productdetails.data.UniversalDetailsState
import com.ixrezo.productdetails.data.propertySearchCriteriaInput
import com.ixrezo.productdetails.presentation.ProductDetailsAction
import com.ixrezo.productdetails.template.ProductDetailsComponent
import com.ixrezo.productdetails.template.ProductDetailsComponentId
import dialog.DialogHelper
import dialog.FullScreenDialogParams
import fragments.QueryConfig
import app.content.FilterOption
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import pc.w0_2
import queries.AncillaryRequest
import queryresult.Response
import sharedui.LocalSignalProvider
import sharedui.createContextInputProvider
import sharedui.sharedUIBatchingStateViewModel
import signalprovider.SignalProvider
import travelermapper.mapChipContentDescription
import travelermapper.mapChipText
import travelermapper.mapTravelerSelectorData
import travelermapper.mapTravelerSelectorFragment
import travelerselector.TravelerSelectorComparator
import travelerselector.TravelerSelectorScreen
import travelersignals.SignalEvent
import travelersignals.TravelersDoneSignal

class ProductTravelerSelectorComponent(private val featureConfig: ProductFlavourFeatureConfig) : ProductDetailsComponent() {
    override val identifier: ProductDetailsComponentId
        get() = ProductDetailsComponentId.PDP_TRAVELER_SELECTOR

    override fun isEnabled(): Boolean = true

    @Composable
    override fun ComponentView(
        modifier: Modifier,
        detailsState: State<UniversalDetailsState>,
        detailsParamState: State<UniversalDetailsInputState>,
        choreographyConfig: ChoreographyConfig,
        onAction: (ProductDetailsAction) -> Unit
    ) {
        val detailsInputState = detailsParamState
        // The input state's value is read during composition, so a new id or new criteria
        // recomposes TravelerSelector with fresh arguments.
        TravelerSelector(
            modifier = modifier,
            propertyId = detailsInputState.value.detailParams.id,
            searchCriteria = detailsInputState.value.propertySearchCriteriaInput,
            onAction = onAction
        )
    }

    @Composable
    internal fun TravelerSelector(
        modifier: Modifier,
        propertyId: String,
        searchCriteria: w0_2<FilterOption>,
        onAction: (ProductDetailsAction) -> Unit
    ) {
        val signalProvider = LocalSignalProvider.current
        // These flags and the fragment are held with remember, so they persist across
        // recompositions of this call site rather than being saved state.
        val showTravelerSelector = remember { mutableStateOf(false) }
        val travelerSelectorFragment = remember { mutableStateOf<QueryConfig?>(null) }
        val fetchFragment = remember { mutableStateOf(false) }
        val dialogHelper = remember { DialogHelper() }
        dialogHelper.DialogHost()

        val searchCriteriaValue = searchCriteria.a()

        if (searchCriteriaValue != null) {
            // Opens the traveler selector when a traveler signal arrives
            val context = Dispatchers.Main
            // The effect is keyed on the criteria value, so when it changes the previous coroutine
            // is cancelled and subscribe is called again with the new coroutine scope passed as
            // this.
            LaunchedEffect(searchCriteriaValue) {
                signalProvider.subscribe(SignalEvent::class, this, context, null) { signal: SignalEvent ->
                    val fragment = signal.payload.fragment
                    if (fragment != null) {
                        travelerSelectorFragment.value = fragment
                        showTravelerSelector.value = true
                    } else {
                        // Fallback: fetch the fragment ourselves
                        fetchFragment.value = true
                    }
                }
            }
        }

        // Both a criteria value and the fetch flag are required. Once a fragment is delivered, the
        // flag is reset to false, which drops FetchTravelerSelectorFragment from composition.
        if (searchCriteriaValue != null && fetchFragment.value) {
            // This handles fetching the fragment if it was not already fetched and displaying the traveler selector
            FetchTravelerSelectorFragment(
                propertyId,
                searchCriteriaValue
            ) { fragment ->
                travelerSelectorFragment.value = fragment
                fetchFragment.value = false
                showTravelerSelector.value = true
            }
        }

        // showDialog is called during composition while the show flag is true and a fragment is
        // held. The flag is cleared only by the dialog's done or dismiss callbacks.
        if (showTravelerSelector.value) {
            travelerSelectorFragment.value?.let { selectedTravelerSelectorFragment ->
                dialogHelper.showDialog(
                    params = FullScreenDialogParams(toolbar = null, content = {
                        TravelerSelectorDialogContent(dialogHelper, selectedTravelerSelectorFragment, signalProvider, showTravelerSelector, onAction)
                    }),
                )
            }
        }
    }

    @Composable
    private fun FetchTravelerSelectorFragment(
        propertyId: String,
        searchCriteria: FilterOption,
        onFragment: (QueryConfig) -> Unit
    ) {
        val contextInput = createContextInputProvider()
        // The query is rebuilt only when the context input, id or criteria change. A new query
        // object restarts the LaunchedEffect below and triggers another fetch.
        val query = remember(contextInput, propertyId, searchCriteria) {
            AncillaryRequest(contextInput, propertyId, w0_2.b(searchCriteria))
        }

        // The fragment id is a random UUID kept with rememberSaveable, so it stays the same across
        // recomposition and configuration change while this call stays in composition.
        val viewModel = sharedUIBatchingStateViewModel(
            fragmentId = rememberSaveable { UUID.randomUUID().toString() }
        )

        LaunchedEffect(query) {
            // The request bypasses the cache and goes to the network only, with multi-fetch
            // disallowed.
            viewModel.fetchQuery(
                query = query,
                cacheStrategy = CacheStrategy.NONE,
                fetchStrategy = FetchStrategy.NETWORK_ONLY,
                allowMultiFetch = false
            )
        }

        val queryState = viewModel.state.collectAsStateWithLifecycle()

        // onFragment runs only for a success response whose room traveler fragment maps to a
        // non-null QueryConfig. Any other response, or a missing or unmappable fragment, does
        // nothing, so the fetch flag stays set.
        when (val state = queryState.value) {
            is Response.SuccessResponse -> {
                val data = state.data
                val fragment = data.room?.travelerSelector?.travelersFragment

                fragment?.let {
                    val travelerSelectorFragment = mapTravelerSelectorFragment(it)
                    travelerSelectorFragment?.let { mapped -> onFragment(mapped) }
                }
            }
            else -> {}
        }
    }

    @Composable
    internal fun TravelerSelectorDialogContent(dialogHelper: DialogHelper, travelerSelectorFragment: QueryConfig, signalProvider: SignalProvider, showTravelerSelector: MutableState<Boolean>, onAction: (ProductDetailsAction) -> Unit) {
        // Done dismisses the dialog and clears the show flag before calling onTravelersDone. It
        // passes the fragment the dialog was opened with as the baseline for the comparison.
        val onDone: (QueryConfig) -> Unit = { updatedTravelerSelectorFragment ->
            dialogHelper.dismissDialog()
            showTravelerSelector.value = false
            onTravelersDone(travelerSelectorFragment, updatedTravelerSelectorFragment, signalProvider, onAction)
        }
        // Dismiss ignores the config it receives, so no action is dispatched and no signal is
        // published.
        val onDismiss: (QueryConfig) -> Unit = {
            dialogHelper.dismissDialog()
            showTravelerSelector.value = false
        }
        TravelerSelectorScreen(travelerSelectorFragment, onDone, onDismiss)
    }

    companion object {
        internal fun onTravelersDone(
            original: QueryConfig,
            updated: QueryConfig,
            signalProvider: SignalProvider,
            onAction: (ProductDetailsAction) -> Unit
        ) {
            // Nothing is dispatched or published when the comparator finds the two configs the
            // same, for example when the dialog is opened and done is pressed without any edits.
            if (!TravelerSelectorComparator.areSame(original, updated)) {
                onAction(
                    ProductDetailsAction.UpdateTravelers(
                        travelerSelectorData = mapTravelerSelectorData(updated),
                        chipText = mapChipText(updated),
                        chipContentDescription = mapChipContentDescription(updated)
                    )
                )
                // The signal is published only after UpdateTravelers has been passed to onAction.
                signalProvider.publish(TravelersDoneSignal)
            }
        }
    }
}
