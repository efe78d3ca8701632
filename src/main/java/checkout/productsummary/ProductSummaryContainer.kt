/*
 * Shows the product summary checkout module from a response that is loading, successful or failed.
 * The public container passes its inputs unchanged to the content composable. The content gets a
 * BookingFormViewModel whose multi-room and collapsible values are written by a
 * MultiRoomStatusSignal subscription and read back as state for rendering. It also registers load
 * monitoring with retry and error tracking. Unless an experiment flag is on, it refetches when
 * certain server-side signals arrive. A successful result without a summary goes to NoData, which
 * reports a critical module error instead of drawing anything.
 */
package checkout.productsummary

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import app.ads.visibility.trackVisibility
import app.content.LineOfBusiness
import app.graphql.Response2 as Response
import app.checkout.signal.ErrorCategory
import app.checkout.signal.LoadingBlock
import checkoutcommon.MultiRoomStatusSignal
import app.checkout.signal.NoOpFetchCallback
import app.checkout.signal.ServerSideSignal
import app.checkout.signal.TelemetryLogger
import app.booking.BookingFormViewModel
import com.eg.zenlatro.checkout.common.ModulePresentedEvent
import com.eg.zenlatro.checkout.common.composable.StableHeightLayout
import com.eg.calnovan.providers.TelemetryProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import analytics.TrackingEvents
import tracking.Tracking
import checkout.util.monitoring.reportModuleError
import checkout.util.monitoring.ModuleLevel
import checkout.util.monitoring.monitorModuleLoad
import flags.FlagChecks
import queries.ProductSummaryQuery
import app.providers.SharedProviders
import signals.EgSignalProvider
import callbacks.FetchCallback

/**
 * Containers for the Product Summary module.
 */

@Composable
private inline fun obtainModuleViewModel(): BookingFormViewModel {
    // checkNotNull throws IllegalStateException with this message when no ViewModelStoreOwner is
    // in the composition, so callers must be hosted under one.
    val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    }
    // Default creation extras are only available from owners implementing
    // HasDefaultViewModelProviderFactory; any other owner gets empty extras.
    val creationExtras = if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) {
        viewModelStoreOwner.defaultViewModelCreationExtras
    } else {
        CreationExtras.Empty
    }
    // With a null key, each call under the same owner returns the same instance for this class, so
    // SignalsEffect writes to the view model whose flows the content reads.
    return viewModel(
        modelClass = BookingFormViewModel::class.java,
        viewModelStoreOwner = viewModelStoreOwner,
        key = null,
        extras = creationExtras
    )
}

@Composable
private inline fun SignalsEffect(viewModel: BookingFormViewModel, signalProvider: EgSignalProvider) {
    // Keyed on Unit, the subscription starts once per entry into composition and is cancelled when
    // the composable leaves it; a later viewModel or signalProvider argument is not picked up.
    LaunchedEffect(Unit) {
        signalProvider.subscribe(
            signalClass = MultiRoomStatusSignal::class,
            scope = this,
            dispatcher = Dispatchers.Main
        ) { data ->
            viewModel.setMultiRoom(data.payload.multiRoom)
            // Each signal writes both values, so a payload always replaces the multi-room and
            // collapsible state together.
            viewModel.setCollapsibleGarvaVio(data.payload.collapsibleGarvaVio)
        }
    }
}

/**
 * Returns a lambda rather than tracking directly, so it can be passed as monitorModuleLoad's
 * onResultReceived and remembered; each call tracks the response's errors, with the line of
 * business name as the second argument.
 */
private fun trackError(
    lineOfBusiness: LineOfBusiness,
    checkoutSessionId: String,
    tracking: Tracking
) = { errorResponse: Response.ErrorResponse<*> ->
    tracking.track(
        TrackingEvents.errorEvent(
            context = checkoutSessionId,
            errors = errorResponse.errors,
            lineOfBusiness = lineOfBusiness
        ),
        lineOfBusiness.name
    )
}

/**
 * Returns a lambda that first logs a ModulePresentedEvent through telemetry and then tracks a
 * presented event; callers must invoke the result for anything to be sent.
 */
private fun trackPresented(
    telemetryProvider: TelemetryProvider,
    checkoutSessionId: String,
    lineOfBusiness: LineOfBusiness,
    isCollapsibleModule: Boolean,
    tracking: Tracking
) = {
    TelemetryLogger.logInfo(
        logger = telemetryProvider,
        logEvent = ModulePresentedEvent(
            moduleName = "product_summary",
            checkoutSessionId = checkoutSessionId,
            lineOfBusiness = lineOfBusiness,
            isCollapsibleModule = isCollapsibleModule
        )
    )
    tracking.track(
        TrackingEvents.presentedEvent(
            context = checkoutSessionId,
            lineOfBusiness = lineOfBusiness,
            module = "",
            product = ""
        ),
        lineOfBusiness.name
    )
}

/**
 * The subscription lives in the given scope, so cancelling that scope ends the refresh listening.
 */
internal fun subscribeToRefresh(
    refreshDataAction: FetchCallback,
    scope: CoroutineScope,
    signalProvider: EgSignalProvider
) {
    signalProvider
        .subscribe(
            signalClass = ServerSideSignal::class,
            dispatcher = Dispatchers.Main,
            scope = scope,
            onSignal = {
                onSignalReceived(refreshDataAction, it)
            }
        )
}

private fun onSignalReceived(
    refreshDataAction: FetchCallback,
    signal: ServerSideSignal
) {
    // Only PRICE_CHANGED, OFFER_CHANGED and PROMOTION_CHANGED call the fetch callback; for
    // example, a signal of any other category is ignored with no refetch.
    when (signal.payload.category) {
        ErrorCategory.PRICE_CHANGED,
        ErrorCategory.OFFER_CHANGED,
        ErrorCategory.PROMOTION_CHANGED -> {
            refreshDataAction.invoke()
        }

        else -> {}
    }
}

/**
 * Product Summary container
 * Takes [ProductSummaryQuery.Data] result and initiate [render]
 */
@Composable
fun ProductSummaryContainer(
    result: Response<ProductSummaryQuery.Data>,
    checkoutSessionId: String,
    lineOfBusiness: LineOfBusiness,
    modifier: Modifier = Modifier,
    fetchCallback: FetchCallback = NoOpFetchCallback,
    onError: (String) -> Unit = {}
) {
    // Every argument is forwarded unchanged, defaults included.
    ProductSummaryModuleContent(
        result = result,
        checkoutSessionId = checkoutSessionId,
        lineOfBusiness = lineOfBusiness,
        modifier = modifier,
        fetchCallback = fetchCallback,
        onError = onError
    )
}

/**
 * Product Summary Module Content Body
 */
@Composable
private fun ProductSummaryModuleContent(
    result: Response<ProductSummaryQuery.Data>,
    checkoutSessionId: String,
    lineOfBusiness: LineOfBusiness,
    modifier: Modifier = Modifier,
    fetchCallback: FetchCallback = NoOpFetchCallback,
    onError: (String) -> Unit = {}
) {
    val viewModel = obtainModuleViewModel()
    val tracking = SharedProviders.trackingProvider.current.tracking
    val telemetryProvider = SharedProviders.telemetryProvider.current
    val signalProvider = SharedProviders.signalSource.current
    // Collection runs only while the lifecycle is at least STARTED, and each new emission
    // recomposes this content.
    val multiRoomState by viewModel.multiRoomFlow.collectAsStateWithLifecycle()
    val collapsibleGarvaVioState by viewModel.collapsibleGarvaVioFlow.collectAsStateWithLifecycle()
    // Both experiment flags are read on every composition. The multi-room flag only decides the
    // refresh subscription, while render gets the view model's state instead.
    val isMultiRoomGarvaVio = FlagChecks.isMultiRoomGarvaVioEnabled(SharedProviders.experimentProvider.current)
    val isCollapsibleGarvaVio = FlagChecks.isCollapsibleGarvaVioEnabled(SharedProviders.experimentProvider.current)

    SignalsEffect(viewModel = viewModel, signalProvider = signalProvider)

    // Keyed on fetchCallback, the retry lambda keeps the same identity across recompositions until
    // a different callback is passed.
    val onRefresh = remember(fetchCallback) {
        { fetchCallback() }
    }

    // Rebuilt only when the line of business, session id or tracking instance changes.
    val trackErrorCallback = remember(lineOfBusiness, checkoutSessionId, tracking) {
        trackError(lineOfBusiness, checkoutSessionId, tracking)
    }
    // Retry is always enabled and calls onRefresh. The reported type follows the collapsible
    // experiment flag, "product_summary_collapsible" when it is on.
    monitorModuleLoad(
        result = result,
        moduleName = "product_summary",
        type = if (isCollapsibleGarvaVio) "product_summary_collapsible" else "product_summary",
        moduleLevel = ModuleLevel.CRITICAL,
        lineOfBusiness = lineOfBusiness,
        checkoutSessionId = checkoutSessionId,
        isRetryEnabled = { true },
        onRetryRequested = onRefresh,
        onResultReceived = trackErrorCallback
    )
    // The refresh subscription is set up only when the multi-room smart form flag is off. Keyed on
    // fetchCallback, it subscribes again with a new callback passed later.
    if (!isMultiRoomGarvaVio) {
        // LaunchedEffect is used to launch a coroutine with the "subscribeToRefresh" function.
        // This function subscribes to server-side signals and runs the refresh action on price, offer and promotion changes.
        // By using LaunchedEffect, we ensure that the subscription is active only when the composable is in the composition
        // and is automatically canceled when the composable leaves the composition.
        LaunchedEffect(fetchCallback) {
            subscribeToRefresh(
                refreshDataAction = fetchCallback,
                scope = this,
                signalProvider = signalProvider
            )
        }
    }
    // Only a success counts as the loaded state; loading and error results do not.
    StableHeightLayout(isLoadedState = { result is Response.SuccessResponse<*> }) {
        when (result) {
            is Response.LoadingResponse -> {
                // The loading placeholder fills the width of the caller's modifier.
                LoadingBlock(modifier = modifier.fillMaxWidth())
            }
            is Response.SuccessResponse -> {
                // Null data and a null summary both lead to NoData.
                val productSummary = result.data?.summary
                if (productSummary == null) {
                    // No collapsible argument is passed, so the reported type here is always
                    // "product_summary".
                    NoData(checkoutSessionId, lineOfBusiness)
                } else {
                    // The lambda given to trackVisibility builds the presented tracker and invokes
                    // it at once; the returned modifier replaces the caller's modifier for render.
                    val module = modifier.trackVisibility(
                        trackComponentName = "product_summary",
                        isVisibilityChecked = true
                    ) {
                        trackPresented(
                            checkoutSessionId = checkoutSessionId,
                            lineOfBusiness = lineOfBusiness,
                            isCollapsibleModule = isCollapsibleGarvaVio,
                            telemetryProvider = telemetryProvider,
                            tracking = tracking
                        )()
                    }
                    // The multi-room and collapsible arguments come from the view model's
                    // collected state, which signals update, not from the experiment flags.
                    render(
                        productSummary = productSummary,
                        checkoutSessionId = checkoutSessionId,
                        modifier = module,
                        lineOfBusiness = lineOfBusiness,
                        isMultiRoomGarvaVio = multiRoomState,
                        isCollapsibleGarvaVio = collapsibleGarvaVioState,
                        onError = onError
                    )
                }
            }
            is Response.ErrorResponse -> Unit
        }
    }
}

/**
 * Draws nothing. Its only effect reports a critical product_summary error through telemetry and
 * the signal source.
 */
@Composable
private fun NoData(
    checkoutSessionId: String,
    lineOfBusiness: LineOfBusiness,
    isCollapsibleModule: Boolean = false
) {
    val telemetryProvider = SharedProviders.telemetryProvider.current
    val signalSource = SharedProviders.signalSource.current
    // Keyed on Unit, the report is sent once each time NoData enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        reportModuleError(
            moduleName = "product_summary",
            type = if (isCollapsibleModule) "product_summary_collapsible" else "product_summary",
            moduleLevel = ModuleLevel.CRITICAL,
            lineOfBusiness = lineOfBusiness,
            checkoutSessionId = checkoutSessionId,
            telemetryProvider = telemetryProvider,
            signalProvider = signalSource
        )
    }
}
