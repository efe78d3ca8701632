/*
 * Builds the property page's bottom bar and its price summary dialog in Compose, and routes
 * checkout requests from it. bottomBar picks what to draw from the query response, handing
 * successful data to BottomBarContentEntry together with a PriceSummaryViewModel scoped to the
 * property. priceSummaryComponentDialog watches that view model's visibility flag and sends dialog
 * content, or null to clear it, upward through onAction. handleCheckoutRequested records tracking,
 * then either dispatches the checkout action directly or hands off to handleCheckoutButton,
 * passing itself as the retry.
 */
package lodging.pdp.bottombar

import analytics.AnalyticsHelper
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import checkout.CheckoutState
import checkouthandler.handleCheckoutButton
import com.eg.zenlatro.lodgingpdp.R
import com.eg.calnovan.providers.TelemetryProvider
import dialog.MajorDialogContent
import events.Event
import holder.ValueHolder
import app.content.ContextInput2
import app.content.FilterOption
import app.content.FlightSearchDetails
import app.content.ProductIdentifier
import logging.ExperienceLogger
import milestones.MilestoneTracker
import models.PriceSummaryModel
import lodging.pdp.unitcategorization.PeldaDorAction
import lodging.pdp.unitcategorization.UnitPeldaDorViewModel
import offers.trackRoomsAndRatesInteraction
import providers.LocalEventLogger
import providers.LocalTrackingProvider
import queries.PropertyDetailsQuery
import response.Response
import tracking.Tracking

@Suppress("ModifierReused", "ModifierMissing")
object BottomBarKt {

    val lineOfBusinessNames: Map<String, String> = mapOf("LoB" to "Lodging")

    /**
     * Does not draw the dialog itself; the parent receives MajorDialogContent through onAction and
     * is expected to host it, and later receives Dialog(null) to remove it.
     */
    @Composable
    fun priceSummaryComponentDialog(
        priceSummaryViewModel: PriceSummaryViewModel,
        offersViewModel: UnitPeldaDorViewModel,
        propertyId: String,
        searchCriteria: ValueHolder<FilterOption>,
        flightSearchDetails: ValueHolder<FlightSearchDetails> = ValueHolder.absent(),
        product: ValueHolder<ProductIdentifier> = ValueHolder.absent(),
        isFlightSearchEnabled: Boolean,
        onActionHandler: (PeldaDorAction) -> Unit,
        onAction: (BottomBarAction) -> Unit = {},
    ) {
        val experienceLogger = LocalEventLogger.current
        val tracking = LocalTrackingProvider.current.tracking
        val priceSummaryToolbarTitle = stringResource(R.string.price_block_toolbar_title)
        // Remembered across recompositions so the hide branch knows whether this composable last
        // sent dialog content, and sends Dialog(null) only after a show.
        val isDialogShown = remember { mutableStateOf(false) }

        if (priceSummaryViewModel.isPriceSummaryVisible.value) {
            // Hides the summary and clears the dialog in one step; it is passed into the dialog
            // content so inner actions can close it, while the close button goes through
            // dismissPriceSummary instead.
            val onDismiss = {
                priceSummaryViewModel.isPriceSummaryVisible.value = false
                onAction(BottomBarAction.Dialog(null))
            }
            // Keyed by propertyId, so the shown event fires once while the summary stays visible
            // rather than on every recomposition; hiding and showing again re-enters composition
            // and fires it again.
            LaunchedEffect(propertyId) {
                AnalyticsHelper.trackPriceSummaryShown(tracking)
            }
            // This and the onAction call run during composition, so the dialog content is sent
            // again on each recomposition while the summary is visible.
            isDialogShown.value = true
            onAction(
                BottomBarAction.Dialog(
                    MajorDialogContent(
                        title = priceSummaryToolbarTitle,
                        onClose = { priceSummaryViewModel.dismissPriceSummary() },
                        content = {
                            priceSummaryDialogContent(
                                priceSummaryViewModel,
                                isFlightSearchEnabled,
                                onDismiss,
                                experienceLogger,
                                onAction,
                                onActionHandler,
                                propertyId,
                                searchCriteria,
                                product,
                                flightSearchDetails,
                                offersViewModel,
                            )
                        },
                    ),
                ),
            )
        } else if (isDialogShown.value) {
            // The dialog was shown before, so clear it once the price summary is hidden.
            isDialogShown.value = false
            // For example, when visibility goes from true to false, the first recomposition finds
            // isDialogShown true, resets it and sends null once; later recompositions skip both
            // branches.
            onAction(BottomBarAction.Dialog(null))
        }
    }

    @Composable
    fun bottomBar(
        result: Response<PropertyDetailsQuery.Data>,
        searchCriteria: ValueHolder<FilterOption>,
        propertyId: String,
        modifier: Modifier = Modifier,
        showPriceBlockClickListener: Boolean = true,
        bottomBarState: BottomBarState = BottomBarState(),
        flightSearchDetails: ValueHolder<FlightSearchDetails> = ValueHolder.Absent,
        offersProductId: ValueHolder<ProductIdentifier> = ValueHolder.Absent,
        onAction: (BottomBarAction) -> Unit = {},
    ) {
        // Keying by propertyId gives each property its own view model within the same owner, so
        // one property's summary state is not reused for another.
        val priceSummaryVm = viewModel<PriceSummaryViewModel>(key = propertyId)
        // An error response renders nothing, leaving the bar empty, while loading shows a
        // placeholder with the same modifier.
        when (result) {
            is Response.SuccessResponse -> {
                val data = result.value
                BottomBarContentEntry(
                    propertyId,
                    data,
                    searchCriteria,
                    onAction,
                    priceSummaryVm,
                    modifier,
                    showPriceBlockClickListener,
                    bottomBarState,
                    flightSearchDetails,
                    offersProductId,
                )
            }
            is Response.ErrorResponse -> Unit
            is Response.LoadingResponse -> {
                bottomBarLoading(modifier)
            }
        }
    }

    /**
     * Records the booking form milestone and a rooms and rates interaction first, then chooses the
     * checkout path from bottomBarState.
     */
    fun handleCheckoutRequested(
        experienceLogger: ExperienceLogger,
        propertyData: PropertyDetailsQuery.Data,
        analyticsHelper: Tracking,
        propertyId: String,
        bottomBarState: BottomBarState,
        isExpressCheckoutEnabled: Boolean,
        checkoutState: CheckoutState,
        context: ContextInput2,
        onAction: (BottomBarAction) -> Unit,
        telemetryProvider: TelemetryProvider,
        priceSummary: PriceSummaryModel,
        isDated: Boolean?,
    ) {
        // Logged as a success before the checkout outcome is known.
        MilestoneTracker.track("1740730157271-29", experienceLogger, "booking_form", Event.Outcome.SUCCESS)
        // Only referenceId and propertyId vary between calls; the index and ratePlanId arguments
        // are fixed.
        analyticsHelper.trackRoomsAndRatesInteraction(
            0,
            "PDP_ROOMS_AND_RATES",
            0,
            "",
            referenceId = propertyData.propertyInfo.id,
            ratePlanId = null,
            selectedIndex = 0,
            propertyId = propertyId,
        )
        // A disabled bar skips handleCheckoutButton entirely and goes straight to
        // dispatchCheckoutAction with the same summary and dated flag.
        if (!bottomBarState.isEnabled) {
            dispatchCheckoutAction(onAction, priceSummary, isDated)
            return
        }

        // isDated == true treats a null flag as undated. onRetry re-runs this whole method with
        // the same arguments, so the milestone and interaction are recorded again on every retry.
        priceSummary.handleCheckoutButton(
            isDated == true,
            isExpressCheckoutEnabled,
            false,
            analyticsHelper,
            checkoutState = checkoutState,
            context = context,
            claimSeatForDesiredRoom = { launchCheckoutButtonHandlerAction(onAction, priceSummary, isDated) },
            onRetry = {
                handleCheckoutRequested(
                    experienceLogger,
                    propertyData,
                    analyticsHelper,
                    propertyId,
                    bottomBarState,
                    isExpressCheckoutEnabled,
                    checkoutState,
                    context,
                    onAction,
                    telemetryProvider,
                    priceSummary,
                    isDated,
                )
            },
        )
    }
}
