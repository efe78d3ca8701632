/*
 * Drives the lodging bottom bar: it turns checkout-preparation states into BottomBarAction values,
 * shows the price summary dialog with a snackbar host, and routes bottom-bar taps. A tap goes
 * through handleBottomBarAction, which takes exactly one path: it publishes an OpenLodgingById
 * event, emits an action through onAction, writes pending pricing, sets the actionTriggered flag,
 * starts checkout through handleCheckoutRequested, or does nothing. A checkout error carries a
 * retry lambda that runs handleCheckoutRequested again with the same inputs. Dialog visibility
 * lives in the view model's isPriceSummaryDialogVisible state, and both closing helpers set it to
 * false.
 */
package lodging.pdp.bottombar

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import apitypes.BookingActionType
import apitypes.ContextInput
import apitypes.EventType
import backnavigation.HandleBack
import bottombarevents.BottomBarEvent
import checkoutstate.CheckoutContext
import checkoutstate.PrepareCheckoutState
import com.eg.calnovan.providers.TelemetryProvider
import com.renvarix.egds.components.core.composables.SnackbarContainer
import com.renvarix.egds.tokens.ColorTokens
import com.renvarix.egds.tokens.SpacingTokens
import fragments.CompactTripItem
import fragments.PriceSummaryModel
import graphql.priceinsight.PriceInsightResponse
import lodging.pdp.unitcategorization.UnitPeldaDorViewModel
import optional.ValueHolder
import pricechecks.hasPriceChange
import pricesummaryui.PriceSummaryTitle
import obrevio.PriceSummaryDialog
import obrevio.PriceSummaryDialogSettings
import signals.SignalProvider
import snackbar.SnackbarStyle
import telemetry.reportError
import tracking.Tracking
import uitheme.priceSummaryTitleStyle
import unitdata.SeatMapData
import unitlookup.containsItem
import unitlookup.findGroup
import unitlookup.findItem

/**
 * Single-entry attribute map that is attached to every error report sent from this file.
 */
private val lineOfBusinessNames: Map<String, String> = mapOf("LoB" to "Lodging")

/**
 * Builds one action for each checkout state and calls onAction once at the end. Most parameters
 * are not used for mapping and are only captured by the retry closure of the Error branch.
 */
private fun dispatchPrepareCheckoutState(
    telemetryProvider: TelemetryProvider,
    onAction: (BottomBarAction) -> Unit,
    summary: PriceSummaryModel?,
    pricingProcessed: Boolean?,
    rtAct: SignalProvider,
    offerListing: PriceInsightResponse.Product?,
    tracking: Tracking?,
    urlUsDate: String?,
    actionHandler: ActionHandler?,
    expEnrollment: Boolean,
    checkoutContext: CheckoutContext?,
    contextInput: ContextInput?,
    state: PrepareCheckoutState,
) {
    val action = when (state) {
        is PrepareCheckoutState.Visible -> BottomBarAction.ShowPriceSummary(state.isVisible)
        is PrepareCheckoutState.Error -> {
            // Falls back to "Unknown error" when the result, its errors list, the first error or
            // its message is null, and also when the list is empty.
            val message = state.result?.errors?.firstOrNull()?.message ?: "Unknown error"
            telemetryProvider.reportError("BottomBar", "LodgingPrepareCheckoutState.Error: $message", lineOfBusinessNames)
            // The synthesized exception makes sure CheckoutError always receives a non-null
            // throwable.
            val error = state.result?.throwable ?: IllegalStateException("Unknown LodgingPrepareCheckoutState.Error")
            // The retry closure captures this call's arguments, so a retry reuses the same summary
            // and pricingProcessed values rather than reading fresh ones.
            BottomBarAction.CheckoutError(error) {
                retryPrepareCheckout(
                    summary = summary,
                    pricingProcessed = pricingProcessed,
                    rtAct = rtAct,
                    offerListing = offerListing,
                    tracking = tracking,
                    urlUsDate = urlUsDate,
                    actionHandler = actionHandler,
                    expEnrollment = expEnrollment,
                    checkoutContext = checkoutContext,
                    contextInput = contextInput,
                    onAction = onAction,
                    telemetryProvider = telemetryProvider,
                )
            }
        }
        is PrepareCheckoutState.Navigate -> BottomBarAction.NavigateToCheckout(state.data)
        is PrepareCheckoutState.Redirect -> BottomBarAction.OpenLodging(state.url, state.title)
    }
    onAction(action)
}

/**
 * Writing false to the MutableState recomposes every reader of the dialog's visibility. This does
 * the same as hidePriceSummaryDialog.
 */
private fun closePriceSummaryDialog(viewModel: PriceSummaryViewModel) {
    viewModel.isPriceSummaryDialogVisible.value = false
}

/**
 * Adapter that forwards its arguments by name and passes summary on as priceSummary.
 */
private fun retryPrepareCheckout(
    summary: PriceSummaryModel?,
    pricingProcessed: Boolean?,
    rtAct: SignalProvider,
    offerListing: PriceInsightResponse.Product?,
    tracking: Tracking?,
    urlUsDate: String?,
    actionHandler: ActionHandler?,
    expEnrollment: Boolean,
    checkoutContext: CheckoutContext?,
    contextInput: ContextInput?,
    onAction: (BottomBarAction) -> Unit,
    telemetryProvider: TelemetryProvider,
) {
    handleCheckoutRequested(
        rtAct = rtAct,
        offerListing = offerListing,
        tracking = tracking,
        urlUsDate = urlUsDate,
        actionHandler = actionHandler,
        expEnrollment = expEnrollment,
        checkoutContext = checkoutContext,
        contextInput = contextInput,
        onAction = onAction,
        telemetryProvider = telemetryProvider,
        priceSummary = summary,
        pricingProcessed = pricingProcessed,
    )
}

/**
 * Renders the price summary dialog with loading switched off and fees and totals switched on. A
 * snackbar container is stacked in the same Box. A back press hides the dialog through the view
 * model and does not call onDismiss.
 */
@Composable
fun showPriceSummaryDialog(
    viewModel: PriceSummaryViewModel,
    priceProcessed: Boolean,
    onDismiss: () -> Unit,
    rtAct: SignalProvider,
    onClick: (BottomBarAction) -> Unit,
    onAction: (BottomBarAction) -> Unit,
    title: String,
    triCalendarEvent: ValueHolder<*>,
    triCardSearchClick: ValueHolder<*>,
    triPricingOptionClick: ValueHolder<*>,
    offersViewModel: UnitPeldaDorViewModel?,
) {
    // Remembered so the host survives recomposition; the same instance goes to the actions and to
    // SnackbarContainer, so messages shown through it appear over the dialog.
    val snackbarHostState = remember { SnackbarHostState() }
    // The scope is cancelled when this composable leaves composition, which also cancels any
    // coroutines the actions launch through it.
    val scope = rememberCoroutineScope()
    // Keyed on viewModel, so HandleBack gets a stable lambda that is rebuilt only when the view
    // model instance changes.
    val closeDialog = remember(viewModel) { { hidePriceSummaryDialog(viewModel) } }
    HandleBack(onBack = closeDialog)
    Box {
        // The test tag lets UI tests find the dialog.
        val dialogModifier = Modifier.fillMaxWidth().testTag("BOTTOM_BAR_PRICE_SUMMARY_DIALOG")
        // onDismiss goes to rememberObreVioActions in both the first and the last argument
        // position.
        PriceSummaryDialog(
            title = title,
            calendarEvent = triCalendarEvent,
            showLoading = ValueHolder.present(false),
            showFees = ValueHolder.present(true),
            showTotals = ValueHolder.present(true),
            cardSearchClick = triCardSearchClick,
            pricingOptionClick = triPricingOptionClick,
            modifier = dialogModifier,
            settings = PriceSummaryDialogSettings(priceProcessed, dismissible = true),
            actions = rememberObreVioActions(
                onDismiss,
                rtAct,
                onClick,
                onAction,
                snackbarHostState,
                scope,
                onDismiss,
            ),
            content = { priceSummaryText(title, triCalendarEvent) },
            offersViewModel = offersViewModel,
        )
        // Declared after the dialog inside the Box, so it is drawn on top of it and centered.
        SnackbarContainer(
            Modifier.align(Alignment.Center),
            snackbarHostState,
            SnackbarStyle.TEXT_ONLY,
        )
    }
}

/**
 * Null summary or pricingProcessed values pass through unchanged inside PriceSummaryLoaded.
 */
private fun emitPriceSummaryState(
    onAction: (BottomBarAction) -> Unit,
    priceSummary: PriceSummaryModel?,
    pricingProcessed: Boolean?,
) {
    onAction(BottomBarAction.PriceSummaryLoaded(priceSummary, pricingProcessed))
}

private fun hidePriceSummaryDialog(viewModel: PriceSummaryViewModel) {
    viewModel.isPriceSummaryDialogVisible.value = false
}

/**
 * Discards the action it receives.
 */
private fun ignoreAction(it: BottomBarAction) = Unit

@Composable
fun priceSummaryText(title: String, triCalendarEvent: ValueHolder<*>) {
    // Always renders the title in non-compact form.
    PriceSummaryTitle(priceSummaryTitleStyle(), title, triCalendarEvent, isCompact = false)
}

// Publishes the clicked item when it resolves to a priced entry; otherwise routes by the action type.
private fun handleBottomBarAction(
    summary: PriceSummaryModel?,
    offerListing: PriceInsightResponse.Product,
    multiTravelersResponse: SeatMapData?,
    compactTripItemMultiTravelList: List<CompactTripItem>?,
    rtAct: SignalProvider,
    actionHandler: Boolean,
    onAction: (BottomBarAction) -> Unit,
    priceSummaryState: BookingActionType?,
    toggleExpert: Boolean,
    pricingProcessed: Boolean,
    actionTriggered: MutableState<Boolean>,
    pricingPending: MutableState<PriceSummaryModel?>,
    tracking: Tracking?,
    urlUsDate: String?,
    actionHandler2: ActionHandler?,
    expEnrollment: Boolean,
    checkoutContext: CheckoutContext?,
    contextInput: ContextInput?,
    telemetryProvider: TelemetryProvider,
    cachedSummary: PriceSummaryModel?,
) {
    // A non-null cached summary always wins over the summary passed in.
    val resolved = cachedSummary ?: summary
    val primaryAction = offerListing.content.primaryAction
    // Takes the targetId of the first CLICK analytics event on the primary action's button; it is
    // null if any link in the chain is missing.
    val lobCode = primaryAction?.button?.analytics?.events
        ?.firstOrNull { it.event.eventType == EventType.CLICK }
        ?.event
        ?.targetId
    // Finds the item with that id, then the group that holds it, and keeps the group's id; it is
    // null when either lookup fails.
    val mismatchedPlaceName = if (lobCode != null && multiTravelersResponse != null) {
        multiTravelersResponse.findItem(lobCode)?.findGroup(multiTravelersResponse)?.id
    } else {
        null
    }
    // True only when a trip item whose id matches that group id has non-null details.pricing.
    val isTravelerMismatched = compactTripItemMultiTravelList?.firstOrNull {
        it.id == mismatchedPlaceName
    }?.details?.pricing != null
    // All four conditions must hold; then only the event is published and onAction is not called.
    if (lobCode != null &&
        multiTravelersResponse != null &&
        multiTravelersResponse.containsItem(lobCode) &&
        isTravelerMismatched
    ) {
        rtAct.publish(BottomBarEvent.OpenLodgingById(lobCode))
    } else if (actionHandler) {
        onAction(BottomBarAction.Ignore)
    } else {
        // A null priceSummaryState falls through to the else branch.
        when (priceSummaryState) {
            BookingActionType.RESERVE, BookingActionType.BOOK -> {
                // toggleExpert takes priority over any price check; when it is false and resolved
                // is null, the tap does nothing.
                if (toggleExpert) {
                    onAction(BottomBarAction.OpenPriceDetails)
                } else if (resolved != null) {
                    // When the price has changed, resolved goes to writeBottomBarState together
                    // with pricingPending instead of starting checkout.
                    if (resolved.hasPriceChange()) {
                        writeBottomBarState(pricingPending, resolved)
                    } else {
                        // pricingProcessed is passed as null on this path, unlike in
                        // retryPrepareCheckout.
                        handleCheckoutRequested(
                            rtAct = rtAct,
                            offerListing = offerListing,
                            tracking = tracking,
                            urlUsDate = urlUsDate,
                            actionHandler = actionHandler2,
                            expEnrollment = expEnrollment,
                            checkoutContext = checkoutContext,
                            contextInput = contextInput,
                            onAction = onAction,
                            telemetryProvider = telemetryProvider,
                            priceSummary = resolved,
                            pricingProcessed = null,
                        )
                    }
                }
            }
            BookingActionType.SELECT_ROOM -> {
                // Example: pricingProcessed=false and toggleExpert=true opens price details;
                // pricingProcessed=true sets the flag whatever toggleExpert is.
                if (!pricingProcessed && toggleExpert) {
                    onAction(BottomBarAction.OpenPriceDetails)
                } else {
                    // This only raises a state flag for observers and emits no action.
                    actionTriggered.value = true
                }
            }
            else -> {
                // Every other booking type reaches here and is forwarded with the resolved
                // summary.
                onAction(BottomBarAction.ActionFallback(resolved, priceSummaryState))
            }
        }
    }
}

/**
 * Draws a white rounded button at the center-end of a Box whose height follows its children's
 * maximum intrinsic height. A clickable overlay is wrapped by VisibilityWrapper, which receives
 * the loading and error flags.
 */
@Composable
fun soldaZaEntryPoint(
    isLoading: Boolean,
    hasError: Boolean,
    iconTint: Color = ColorTokens.surfaceOverlay,
    onClick: () -> Unit,
) {
    val elevation = SpacingTokens.elevation
    val cornerRadius = SpacingTokens.cornerRadius
    val endPadding = SpacingTokens.spacingLarge
    val verticalPadding = SpacingTokens.spacingSmall
    Box(modifier = Modifier.height(IntrinsicSize.Max)) {
        VisibilityWrapper(expertVisible = isLoading, visible = hasError) {
            ClickableOverlay(iconTint)
        }
        Surface(
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .padding(top = verticalPadding, end = endPadding, bottom = verticalPadding),
            shape = RoundedCornerShape(cornerRadius),
            color = Color.White,
            elevation = if (isLoading) 0.dp else elevation,
        ) {
            ExpertButton(onClick)
        }
    }
}
