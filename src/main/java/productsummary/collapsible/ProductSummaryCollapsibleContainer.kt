/*
 * Renders a checkout module that shows a product summary as one collapsible item and can open it
 * in a bottom sheet. The public entry passes its arguments to the module content. That content
 * gets a CollapsibleViewModel, feeds it ProductSummarySignal payloads and topics, and reads its
 * expanded and full-sheet flows. Load monitoring reports errors to tracking. A stable-height
 * layout shows a loading card, nothing on error, or a seat item on success, and that item's
 * callback sets local state that opens the sheet. Visibility tracking on the item and on the sheet
 * logs telemetry and impression events.
 */
package productsummary.collapsible

import analytics.Tracking
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.window.PopupProperties
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import app.providers.LocalSignalProvider
import app.providers.LocalTelemetryProvider
import app.providers.LocalTrackingProvider
import checkout.productsummary.NoData
import checkout.productsummary.subscribeToRefresh
import com.eg.zenlatro.checkout.common.ModuleFullSheetViewedEvent
import com.eg.zenlatro.checkout.common.ModulePresentedEvent
import com.eg.zenlatro.checkout.common.composable.StableHeightLayout
import com.eg.calnovan.providers.TelemetryProvider
import com.renvarix.egds.tokens.DesignTokens
import events.TrackingEvents
import fetch.FetchCallback
import icons.IconType
import kotlinx.coroutines.Dispatchers
import listing.ListingItem
import monitoring.ModuleLevel
import monitoring.ModuleLoadMonitoring
import queries.ProductSummaryQuery.ProductSummary
import queries.ProductSummaryQuery.ProductSummaryPayload
import response.Response
import response.Response.ErrorResponse
import response.Response.LoadingResponse
import response.Response.SuccessResponse
import sheet.BottomSheetType.GdsBottomSheetConfig
import app.checkout.signal.LoadingCard
import app.checkout.signal.NoOpFetchCallback
import shared.ProductSummarySignal
import app.checkout.signal.TelemetryLogger
import types.LineOfBusiness
import ui.components.container.GdsBottomSheetContainer
import viewmodel.CollapsibleViewModel
import visibility.trackVisibility

/**
 * Public entry that forwards every argument unchanged; unlike the content function, callers must
 * supply onShowToast here because it has no default.
 */
@Composable
fun ProductSummaryCollapsibleContainer(
    result: Response<ProductSummaryPayload>,
    checkoutSessionId: String,
    lineOfBusiness: LineOfBusiness,
    modifier: Modifier = Modifier,
    onRefresh: FetchCallback = NoOpFetchCallback,
    onShowToast: (String) -> Unit
) {
    ProductSummaryCollapsibleModuleContent(
        result = result,
        checkoutSessionId = checkoutSessionId,
        lineOfBusiness = lineOfBusiness,
        modifier = modifier,
        onRefresh = onRefresh,
        onShowToast = onShowToast
    )
}

@Composable
fun ProductSummaryCollapsibleModuleContent(
    result: Response<ProductSummaryPayload>,
    checkoutSessionId: String,
    lineOfBusiness: LineOfBusiness,
    modifier: Modifier = Modifier,
    onRefresh: FetchCallback = NoOpFetchCallback,
    onShowToast: (String) -> Unit = {}
) {
    // Fails fast when no ViewModelStoreOwner is in the composition, so this module can only be
    // hosted under one.
    val viewModelStoreOwner = LocalViewModelStoreOwner.current
        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")

    // The view model is scoped to that owner, so other composables under the same owner share the
    // instance; extras come from the owner's defaults when it provides a default factory, and are
    // empty otherwise.
    val viewModel = viewModel<CollapsibleViewModel>(
        viewModelStoreOwner = viewModelStoreOwner,
        extras = if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) {
            viewModelStoreOwner.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
    )

    val tracking = LocalTrackingProvider.current.tracking
    val telemetryLogger = LocalTelemetryProvider.current
    val signalSource = LocalSignalProvider.current
    
    // Held with remember, so it resets when the composable leaves composition; the seat item's
    // callback sets it true, and the sheet's header click and close icon set it false.
    var isFullSheetOpen by remember { mutableStateOf(false) }
    
    // Both flows are collected with the lifecycle and are only passed into the sheet's listing
    // item, where isForceExpanded becomes its isFullSheetOpen argument.
    val isCollapsibleExpanded by viewModel.expandedSource().collectAsStateWithLifecycle()
    val isForceExpanded by viewModel.fullSheetSource().collectAsStateWithLifecycle()

    // Passes incoming product summary signals on to the view model
    LaunchedEffect(Unit) {
        // Keyed on Unit, so the subscription starts once when this composable enters composition,
        // is delivered on the main dispatcher and ends when the effect's scope is cancelled.
        signalSource.subscribe(ProductSummarySignal::class, this, Dispatchers.Main, null) { signal ->
            viewModel.setPayload(signal.payload.payload)
            viewModel.setTopic(signal.payload.topic)
        }
    }

    // Module Monitoring
    ModuleLoadMonitoring(
        result = result,
        moduleName = "product_summary_collapsible",
        moduleLevel = ModuleLevel.CRITICAL,
        lineOfBusiness = lineOfBusiness,
        checkoutSessionId = checkoutSessionId,
        isMawaModule = true,
        onError = { error ->
            tracking.track(
                TrackingEvents.errorEvent(checkoutSessionId, error.errors, lineOfBusiness),
                lineOfBusiness.name
            )
        },
        onRefresh = { onRefresh() }
    )

    // Full sheet with the product summary list
    if (isFullSheetOpen) {
        // The sheet needs both the open flag and a summary in the current result; if the data
        // turns null the sheet disappears while the flag stays true, so it shows again once a
        // summary returns.
        val summary = result.data?.summary
        if (summary != null) {
            // Taps outside do not dismiss the sheet, so only the header click or the close icon
            // clears the flag.
            GdsBottomSheetContainer(
                config = GdsBottomSheetConfig(
                    headerText = "",
                    onClick = { isFullSheetOpen = false },
                    hasDivider = false,
                    content = {
                        CollapsibleModuleLazyContent(
                            summary = summary,
                            checkoutSessionId = checkoutSessionId,
                            lineOfBusiness = lineOfBusiness,
                            isCollapsibleExpanded = isCollapsibleExpanded,
                            isFullSheetOpen = isForceExpanded,
                            onShowToast = onShowToast
                        )
                    }
                ),
                modifier = Modifier
                    .testTag("ProductSummaryCollapsibleFullSheet")
                    .trackVisibility(moduleName = "ProductSummaryCollapsibleFullSheet") {
                        // Runs from the sheet's visibility callback and records the full-sheet
                        // view in telemetry and tracking.
                        onFullSheetPresented(telemetryLogger, checkoutSessionId, lineOfBusiness, tracking)
                    },
                isFullHeight = false,
                iconType = IconType.CLOSE,
                properties = PopupProperties(
                    focusable = true,
                    dismissOnClickOutside = false
                ),
                onCloseClick = { isFullSheetOpen = false }
            )
        }
    }

    // Connects onRefresh to refresh signals from the same signal source, once per entry into
    // composition, using this effect's scope.
    LaunchedEffect(Unit) {
        onRefresh.subscribeToRefresh(
            scope = this,
            signalSource = signalSource
        )
    }


    // Stable Height Layout
    StableHeightLayout(
        isSuccess = { result is SuccessResponse }
    ) {
        // The layout is told whether the current result is a success, and the module content is
        // rendered inside it.
        CollapsibleModuleContent(
            result = result,
            modifier = modifier,
            checkoutSessionId = checkoutSessionId,
            lineOfBusiness = lineOfBusiness,
            telemetryLogger = telemetryLogger,
            tracking = tracking,
            showFullSheet = { isFullSheetOpen = true }
        )
    }
}

@Composable
private fun CollapsibleModuleContent(
    result: Response<ProductSummaryPayload>,
    modifier: Modifier,
    checkoutSessionId: String,
    lineOfBusiness: LineOfBusiness,
    telemetryLogger: TelemetryProvider,
    tracking: Tracking,
    showFullSheet: () -> Unit
) {
    // Loading shows a fixed-height placeholder card, while error renders nothing because
    // ModuleLoadMonitoring already tracks it.
    when (result) {
        is LoadingResponse -> {
            LoadingCard(
                modifier = modifier
                    .fillMaxWidth()
                    .height(DesignTokens.loadingCardHeight)
            )
        }
        is ErrorResponse -> {
            // Errors are reported through ModuleLoadMonitoring; nothing is rendered here
        }
        is SuccessResponse -> {
            val payload = result.value
            // A success with a null payload or a null summary shows NoData; the next check is its
            // exact opposite, so exactly one of NoData or the seat item renders.
            if (payload?.summary == null) {
                NoData(
                    checkoutSessionId = checkoutSessionId,
                    isMawaModule = true,
                    lineOfBusiness = lineOfBusiness
                )
            }

            val summary = payload?.summary
            if (summary != null) {
                // Visibility tracking is attached only when a summary exists, so module-presented
                // events are never sent for loading, error or empty results.
                val trackingModifier = modifier.trackVisibility(
                    moduleName = "product_summary_collapsible",
                    isMawaModule = true
                ) {
                    onModulePresented(telemetryLogger, checkoutSessionId, lineOfBusiness, tracking)
                }

                // The callback is showFullSheet from the parent, so tapping the item sets
                // isFullSheetOpen and opens the bottom sheet.
                SeatListItem(
                    modifier = trackingModifier,
                    summary = summary,
                    checkoutSessionId = checkoutSessionId,
                    lineOfBusiness = lineOfBusiness,
                    callback = showFullSheet
                )
            }
        }
    }
}

@Composable
private fun CollapsibleModuleLazyContent(
    summary: ProductSummary,
    checkoutSessionId: String,
    lineOfBusiness: LineOfBusiness,
    isCollapsibleExpanded: Boolean,
    isFullSheetOpen: Boolean,
    onShowToast: (String) -> Unit
) {
    // Holds a single item with the whole summary, padded with the design-token content padding.
    LazyColumn(
        modifier = Modifier
            .padding(DesignTokens.contentPadding)
            .scrollable(rememberScrollState(0), Orientation.Vertical)
    ) {
        item {
            ListingItem(
                listingItem = summary,
                checkoutSessionId = checkoutSessionId,
                lineOfBusiness = lineOfBusiness,
                isCollapsibleModule = true,
                isCollapsibleExpanded = isCollapsibleExpanded,
                isFullSheetOpen = isFullSheetOpen,
                onShowToast = onShowToast
            )
        }
    }
}

/**
 * Called when the collapsed item becomes visible; it logs a ModulePresentedEvent to telemetry,
 * then tracks an impression named "collapsible" under the line of business name.
 */
private fun onModulePresented(
    telemetryLogger: TelemetryProvider,
    checkoutSessionId: String,
    lineOfBusiness: LineOfBusiness,
    tracking: Tracking
) {
    TelemetryLogger.logInfo(
        telemetryLogger,
        ModulePresentedEvent(
            moduleName = "product_summary_collapsible",
            checkoutSessionId = checkoutSessionId,
            lineOfBusiness = lineOfBusiness
        )
    )
    tracking.track(
        TrackingEvents.impressionEvent(
            checkoutSessionId = checkoutSessionId,
            lineOfBusiness = lineOfBusiness,
            clickstreamEventName = "collapsible",
            eventContent = "collapsible"
        ),
        lineOfBusiness.name
    )
}

/**
 * Called when the bottom sheet becomes visible; it follows the same two steps as
 * onModulePresented, but with a ModuleFullSheetViewedEvent and the impression name
 * "collapsed_full_sheet".
 */
private fun onFullSheetPresented(
    telemetryLogger: TelemetryProvider,
    checkoutSessionId: String,
    lineOfBusiness: LineOfBusiness,
    tracking: Tracking
) {
    TelemetryLogger.logInfo(
        telemetryLogger,
        ModuleFullSheetViewedEvent(
            moduleName = "product_summary_collapsible",
            checkoutSessionId = checkoutSessionId,
            lineOfBusiness = lineOfBusiness
        )
    )
    tracking.track(
        TrackingEvents.impressionEvent(
            checkoutSessionId = checkoutSessionId,
            lineOfBusiness = lineOfBusiness,
            clickstreamEventName = "collapsed_full_sheet",
            eventContent = "collapsed_full_sheet"
        ),
        lineOfBusiness.name
    )
}
