/*
 * Renders a page component as one column inside a Material Scaffold, first taking some children
 * out of the list to draw as overlays. The chat and virtual-agent floating buttons sit outside the
 * Scaffold, while the map button, savings banner and booking confirmation sheet sit inside it.
 * SingleColumnLayoutContent lays out the remaining children. The Scaffold's snackbar slot
 * subscribes to two signal types. For each payload it replaces the current snackbar, waits for it
 * to close, then runs tracking and the action's navigation. A spinner is added below the content
 * while either of two loading checks is true.
 */
package com.ixrezo.trips.template.block.catalog.layout

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.SnackbarResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.zIndex
import com.ixrezo.bookings.data.template.TemplateComponent
import com.ixrezo.trips.common.navigation.handleNavigateToViewAction
import com.ixrezo.trips.template.block.TripsTemplateBlock
import com.ixrezo.trips.template.block.TripsTemplateBlockContent
import com.ixrezo.trips.template.block.TripsTemplateBlockType
import com.ixrezo.trips.template.block.TripsTemplateContainerScope
import com.ixrezo.trips.template.block.catalog.FloatingChatButtonBlock
import com.ixrezo.trips.template.block.catalog.FloatingMapButtonBlock
import com.ixrezo.trips.template.block.catalog.FloatingTripAttachSavingsCollapsibleBannerBlock
import com.ixrezo.trips.template.block.catalog.TripBookingConfirmationSheetBlock
import com.ixrezo.trips.template.block.catalog.RenvoNixControlFloatingButton
import com.renvarix.egds.components.core.composables.CircularSpinner
import com.renvarix.egds.components.core.composables.EGDSSnackbarHost
import com.renvarix.egds.tokens.DesignTokens
import analytics.Tracking
import designsystem.EGDSSnackbarLayout
import designsystem.SpinnerStyle
import itinerary.isNavToItineraryLoading
import kotlinx.coroutines.launch
import notification.CustomerNotificationContent
import pricesummary.isTMTResendPriceSummaryApiCallProcessing
import providers.LocalSharedProviders
import providers.LocalSignalProvider
import signalprovider.subscribeComposable
import signals.FlightsQueries
import snackbar.tripsSnackbarHostState
import tripanalytics.toTrackingKey
import tripmanagement.LocalTripManagementNavigator
import tripmanagement.TripManagementNavigator
import tripsignals.TripManagementSignal
import tripsignals.TripManagementSignalPayload

/**
 * Registered under the TRIP_SINGLE_COLUMN_LAYOUT_BLOCK type string passed to TripsTemplateBlock.
 */
@Deprecated("This class will be removed.")
object TripSingleColumnLayoutBlock : TripsTemplateBlock(type = TripsTemplateBlockType.TRIP_SINGLE_COLUMN_LAYOUT_BLOCK.type) {

    /**
     * The remembered flag is overwritten from the two loading checks on every recomposition, so it
     * carries no value of its own between recompositions.
     */
    @Composable
    private fun ShowLoadingSpinnerItineraryTab() {
        var isLoading by remember { mutableStateOf(false) }

        isLoading = isNavToItineraryLoading() || isTMTResendPriceSummaryApiCallProcessing()
        if (isLoading) {
            Box(
                modifier = Modifier
                    .padding(
                        bottom = DesignTokens.spacing5x(),
                    )
                    .fillMaxWidth(),
            ) {
                // The spinner is centred in a full-width Box whose bottom padding keeps it off the
                // bottom edge.
                CircularSpinner(SpinnerStyle.Default, Modifier.align(Alignment.Center))
            }
        }
    }

    /**
     * Moves header children to the front while keeping the relative order of each group, because
     * filter preserves list order. Note that isPageHeader matches the nav bar type, and
     * isLegacyHeader matches the two toolbar types.
     */
    @Composable
    private fun SingleColumnLayoutContent(children: List<TemplateComponent>) {
        val isPageHeader = { component: TemplateComponent ->
            component.type == TripsTemplateBlockType.LEGACY_TRIP_NAV_BAR.type
        }
        val isLegacyHeader: (TemplateComponent) -> Boolean = {
            it.type == TripsTemplateBlockType.TRIPS_PAGE_HEADER_TOOLBAR_BLOCK.type || it.type == TripsTemplateBlockType.TRIP_OVERVIEW_HEADER_TOOLBAR_BLOCK.type
        }

        // A nav-bar child takes precedence over the toolbar headers. For example, [A, NAV, B]
        // renders [NAV] and then [A, B] inside a top-aligned, horizontally centred Column.
        if (children.any { isPageHeader(it) }) {
            Column(
                verticalArrangement =
                    Arrangement
                        .Top,
                horizontalAlignment =
                    Alignment
                        .CenterHorizontally,
                modifier = Modifier.then(Modifier),
            ) {
                // First, render the header
                TripsTemplateBlockContent(
                    children = children.filter { isPageHeader(it) },
                )
                // Then, render the rest of the content
                TripsTemplateBlockContent(
                    children = children.filter { !isPageHeader(it) },
                )
            }
        } else {
            // With no nav bar, toolbar headers are still emitted first, but the two groups are not
            // wrapped in a Column.
            if (children.any { isLegacyHeader(it) }) {
                TripsTemplateBlockContent(
                    children = children.filter { isLegacyHeader(it) },
                )
                TripsTemplateBlockContent(
                    children = children.filter { !isLegacyHeader(it) },
                )
            } else {
                // No header of either kind, so the list is passed on unchanged.
                TripsTemplateBlockContent(
                    children = children,
                )
            }
        }
    }

    /**
     * The subscribers and the host each get their state from tripsSnackbarHostState(), so the
     * signals feed the snackbar drawn here.
     */
    @Composable
    private fun SnackbarHost() {
        SubscribeSignal()
        SubscribeTripManagementSignal()

        // Keeps the snackbar drawn above the rest of the layout
        Box(
            modifier = Modifier
                .fillMaxSize()
                .zIndex(Float.MAX_VALUE),
            contentAlignment = Alignment.BottomCenter,
        ) {
            EGDSSnackbarHost(
                snackbarHostState = tripsSnackbarHostState(),
                layout = EGDSSnackbarLayout.ACTION_INLINE,
            )
        }
    }

    /**
     * The default arguments are read from composition locals at the call site. Each payload is
     * handled in a coroutine launched in the remembered scope, so the long suspension of
     * showSnackbar runs outside the subscription callback. When this composable leaves the
     * composition, that scope is cancelled along with any pending handling.
     */
    @Composable
    private fun SubscribeSignal(
        snackBarHostState: SnackbarHostState = tripsSnackbarHostState(),
        tracking: Tracking = LocalSharedProviders.current.tracking,
        context: Context = LocalContext.current,
        view: View = LocalView.current,
    ) {
        val scope = rememberCoroutineScope()
        LocalSignalProvider.current.subscribeComposable<FlightsQueries>(scope) {
            scope.launch {
                onSignalPayloadReceived(it.payload, snackBarHostState, tracking, context, view)
            }
        }
    }

    /**
     * Works the same way as SubscribeSignal, but takes trip-management payloads and a navigator
     * from the composition instead of a Context and View.
     */
    @Composable
    private fun SubscribeTripManagementSignal(
        snackBarHostState: SnackbarHostState = tripsSnackbarHostState(),
        tracking: Tracking = LocalSharedProviders.current.tracking,
        tripManagementNavigator: TripManagementNavigator = LocalTripManagementNavigator.current,
    ) {
        val scope = rememberCoroutineScope()
        LocalSignalProvider.current.subscribeComposable<TripManagementSignal>(scope) {
            scope.launch {
                onSignalPayloadReceivedFromTM(it.payload, snackBarHostState, tracking, tripManagementNavigator)
            }
        }
    }

    @Composable
    @SuppressLint("UnusedMaterialScaffoldPaddingParameter")
    override fun compose(
        component: TemplateComponent,
        scope: TripsTemplateContainerScope<out Any>,
    ) {
        // find returns the first child of the given type, or null when there is none or children
        // is null. Keying remember on component recomputes this only when a different component
        // arrives.
        val fabBtn = remember(component) {
            component.children?.find { it.type == TripsTemplateBlockType.LEGACY_TRIP_FLOATING_ACTION_BUTTON_BLOCK.type }
        }
        val renvoNixBtn = remember(component) {
            component.children?.find { it.type == TripsTemplateBlockType.TRIP_VIRTUAL_AGENT_CONTROL_FLOATING_BUTTON_BLOCK.type }
        }

        // Drops both floating-button types, and a null children list becomes empty. The other
        // overlay types are removed later. For example, [header, fab, map, list] becomes [header,
        // map, list] here, and SingleColumnLayoutContent then receives [header, list].
        val chidrenMinusFabBtn = remember(component) {
            component.children?.filter {
                it.type != TripsTemplateBlockType.LEGACY_TRIP_FLOATING_ACTION_BUTTON_BLOCK.type && it.type != TripsTemplateBlockType.TRIP_VIRTUAL_AGENT_CONTROL_FLOATING_BUTTON_BLOCK.type
            } ?: listOf()
        }

        // The floating buttons come after the Scaffold in this Box, so they are drawn on top of
        // it.
        Box {
            Scaffold(
                modifier = Modifier.testTag(component.type)
                    .fillMaxWidth(),
                snackbarHost = { SnackbarHost() },
            ) {
                // These three predicates are used twice: to exclude the overlay children from the
                // column and to find each one for its own block.
                val isFloatingMapButton = { templateComponent: TemplateComponent ->
                    templateComponent.type == TripsTemplateBlockType.TRIP_FLOATING_MAP_BUTTON_BLOCK.type
                }
                val isAttachSavingsBanner = { templateComponent: TemplateComponent ->
                    templateComponent.type == TripsTemplateBlockType.TRIP_ATTACH_SAVINGS_COLLAPSIBLE_BANNER.type
                }
                val isBookingConfirmationSheet = { templateComponent: TemplateComponent ->
                    templateComponent.type == TripsTemplateBlockType.TRIP_BOOKING_CONFIRMATION_SHEET.type
                }
                Box(
                    modifier = Modifier.testTag("SingleColumnLayoutWithFloatingToolbar"),
                ) {
                    // Emitted first inside the inner Box, so the sheet, map button, banner and
                    // spinner that follow are drawn over the column.
                    SingleColumnLayoutContent(
                        children = chidrenMinusFabBtn.filter {
                            !isFloatingMapButton(it) &&
                                !isAttachSavingsBanner(it) &&
                                !isBookingConfirmationSheet(it)
                        },
                    )
                    // Each find yields null when the page has no child of that type, and the block
                    // receives that null.
                    TripBookingConfirmationSheetBlock.TripBookingConfirmationSheetBlock(
                        component = chidrenMinusFabBtn.find { isBookingConfirmationSheet(it) },
                    )
                    FloatingMapButtonBlock(
                        mapButtonComponent = chidrenMinusFabBtn.find { isFloatingMapButton(it) },
                    )
                    FloatingTripAttachSavingsCollapsibleBannerBlock(
                        attachSavingsBannerComponent = chidrenMinusFabBtn.find { isAttachSavingsBanner(it) },
                    )
                    ShowLoadingSpinnerItineraryTab()
                }
            }
            FloatingChatButtonBlock(fabBtn)
            RenvoNixControlFloatingButton(renvoNixControlFloatingButtonComponent = renvoNixBtn)
        }
    }

    private suspend fun onSignalPayloadReceived(
        payload: CustomerNotificationContent,
        snackBarHostState: SnackbarHostState,
        tracking: Tracking,
        context: Context,
        view: View,
    ) {
        // SnackbarHostState shows one snackbar at a time. Without this dismissal, a new message
        // would wait behind the one on screen instead of replacing it.
        snackBarHostState.currentSnackbarData?.dismiss()
        val result = snackBarHostState.showSnackbar(
            message = payload.message,
            actionLabel = payload.actionLabel,
        )
        // showSnackbar suspends until the snackbar is dismissed or its action is used, so this
        // tracking fires only after that, and only when the action was used.
        payload.analytics?.takeIf { result == SnackbarResult.ActionPerformed }?.let { analytics ->
            tracking.trackLinkClick(analytics.linkName, analytics.referrerId, analytics.eventType)
        }
        // A payload callback takes precedence over navigation. The viewAction and linkAction are
        // used only when no callback is set.
        if (result == SnackbarResult.ActionPerformed) {
            val handleActionUsingCallback = payload.actionCallback
            if (handleActionUsingCallback != null) {
                handleActionUsingCallback()
            } else {
                payload.viewAction.handleNavigateToViewAction(
                    linkAction = payload.linkAction,
                    view = view,
                    context = context,
                )
            }
        }
    }

    /**
     * Trip-management version of onSignalPayloadReceived, with two differences. Analytics are sent
     * after the snackbar closes whatever the result, using a key converted from the event name.
     * Navigation goes through the trip-management navigator.
     */
    private suspend fun onSignalPayloadReceivedFromTM(
        payload: TripManagementSignalPayload,
        snackBarHostState: SnackbarHostState,
        tracking: Tracking,
        tripManagementNavigator: TripManagementNavigator,
    ) {
        snackBarHostState.currentSnackbarData?.dismiss()
        val result = snackBarHostState.showSnackbar(
            message = payload.message,
            actionLabel = payload.actionLabel,
        )
        payload.analytics?.let { analytics ->
            tracking.trackEvent(
                trackingKey = toTrackingKey(analytics.event.name),
                tracking = analytics.data,
            )
        }
        // The navigation action is optional. An action press with no navigationAction only closes
        // the snackbar.
        if (result == SnackbarResult.ActionPerformed) {
            payload.navigationAction?.let { tripManagementNavigator.navigate(it) }
        }
    }
}
