/*
 * Renders the loyalty save-your-way checkout module from a query result and connects it to
 * tracking, toasts, telemetry and refresh signals. LoyaltySaveYourWayModule draws
 * LoyaltySaveYourWayModuleContent. Once per entry into composition, it also subscribes to checkout
 * signals that call the latest onRefresh. The content composable reports module load and collects
 * view-model messages into tracking events and toasts. Inside StableHeightLayout it shows a
 * loading card, the loaded composable or an error telemetry log, depending on the result state. A
 * held LineOfBusiness2 is mapped to LineOfBusiness for monitoring and tracking, and becomes
 * UNCLASSIFIED when absent.
 */
package checkout.loyalty

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import com.eg.zenlatro.checkout.common.ModuleErrorEvent
import com.eg.zenlatro.checkout.common.composable.StableHeightLayout
import com.eg.calnovan.providers.TelemetryProvider
import com.renvarix.egds.tokens.DesignTokens
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import app.providers.SharedProviders
import app.providers.rememberContextInput
import app.checkout.signal.ServerSideSignal
import app.checkout.signal.UrnSignal
import app.checkout.signal.ErrorCategory
import app.checkout.signal.TopicPayloadSignal
import app.checkout.signal.LoadingCard
import app.checkout.signal.TelemetryLogger
import app.checkout.signal.NoOpFetchCallback
import app.content.ContextInput
import app.content.LineOfBusiness
import app.content.LineOfBusiness2
import app.graphql.Response2 as DataResult
import app.graphql.Response2.ErrorResponse as ErrorResult
import app.graphql.Response2.LoadingResponse as LoadingResult
import app.graphql.Response2.SuccessResponse as SuccessResult
import tracking.Tracking
import checkout.util.monitoring.ModuleLevel as ModuleCriticality
import checkout.util.monitoring.monitorModuleLoad
import optionals.ValueHolder
import checkout.loyalty.composables.LoyaltySaveYourWayComposable
import loyaltytracking.SaveYourWayTrackingEvent
import loyaltytracking.SaveYourWayEventFactory
import callbacks.FetchCallback
import queries.SaveYourWayQuery
import signals.EgSignalProvider as SignalProvider

/**
 * Adds refresh-signal handling on top of LoyaltySaveYourWayModuleContent and passes every other
 * argument through unchanged.
 */
@Composable
fun LoyaltySaveYourWayModule(
    modifier: Modifier = Modifier,
    queryConfig: ContextInput = rememberContextInput(),
    result: DataResult<SaveYourWayQuery.SaveYourWayData>,
    onShowToast: (String) -> Unit,
    checkoutSessionId: String,
    lineOfBusiness: ValueHolder<LineOfBusiness2> = ValueHolder.absent(),
    viewModel: LoyaltySaveYourWayViewModel =
        viewModel(key = "LOYALTY_SAVE_YOUR_WAY_VIEWMODEL_KEY", factory = LoyaltySaveYourWayViewModel.factory()),
    onRefresh: FetchCallback = NoOpFetchCallback,
    onSelected: (String) -> Unit = {},
) {
    val signalProvider = SharedProviders.signalSource.current
    // This scope lives only while the composable is in composition and is cancelled when it
    // leaves. It is handed to the signal subscriptions below.
    val moduleScope = rememberCoroutineScope()
    // The effect below launches only once, so this wrapper makes it call the newest onRefresh
    // rather than the one captured at first composition.
    val currentOnRefresh = rememberUpdatedState(onRefresh)

    LoyaltySaveYourWayModuleContent(
        modifier = modifier,
        queryConfig = queryConfig,
        result = result,
        onShowToast = onShowToast,
        checkoutSessionId = checkoutSessionId,
        lineOfBusiness = lineOfBusiness,
        viewModel = viewModel,
        onSelected = onSelected,
    )

    // Keyed on Unit, so the subscriptions are set up once per entry into composition and not again
    // when a new result causes recomposition.
    LaunchedEffect(Unit) {
        bindRefreshSignals(
            signalProvider = signalProvider,
            scope = moduleScope,
            onModuleRefreshRequested = { currentOnRefresh.value.invoke() },
        )
    }
}

/**
 * Can be used on its own, without refresh handling; rendering, tracking, monitoring and message
 * collection all happen here.
 */
@Composable
fun LoyaltySaveYourWayModuleContent(
    modifier: Modifier = Modifier,
    queryConfig: ContextInput = rememberContextInput(),
    result: DataResult<SaveYourWayQuery.SaveYourWayData>,
    onShowToast: (String) -> Unit,
    checkoutSessionId: String,
    lineOfBusiness: ValueHolder<LineOfBusiness2> = ValueHolder.absent(),
    viewModel: LoyaltySaveYourWayViewModel =
        viewModel(key = "LOYALTY_SAVE_YOUR_WAY_VIEWMODEL_KEY", factory = LoyaltySaveYourWayViewModel.factory()),
    onSelected: (String) -> Unit = {},
) {
    val tracking = SharedProviders.trackingProvider.current.tracking
    val telemetryProvider = SharedProviders.telemetryProvider.current
    // Remembered without keys, so the lambda keeps the lineOfBusiness, checkoutSessionId and
    // tracking from first composition. Later changes to those arguments do not reach tracked
    // events.
    val onEvent: (SaveYourWayTrackingEvent) -> Unit = remember {
        { event ->
            trackSaveYourWayEvent(
                lineOfBusiness = lineOfBusiness,
                checkoutSessionId = checkoutSessionId,
                tracking = tracking,
                event = event,
            )
        }
    }

    // Collects for as long as the composable stays in composition. Each emitted message string
    // goes to SaveYourWayMessageCollector, which tracks it as presented and then shows it as a
    // toast.
    LaunchedEffect(Unit) {
        viewModel.saveYourWayMessages().collect(
            SaveYourWayMessageCollector(
                onEvent = onEvent,
                onShowToast = onShowToast,
            ),
        )
    }

    // Called on every recomposition with the current result. An absent line of business is
    // reported as UNCLASSIFIED; otherwise its rawValue is converted through
    // LineOfBusiness.fromValue.
    monitorModuleLoad(
        result = result,
        moduleName = "LOYALTY_SAVE_YOUR_WAY_MODULE",
        moduleLevel = ModuleCriticality.NON_CRITICAL,
        lineOfBusiness = lineOfBusiness.getOrNull()?.let { LineOfBusiness.fromValue(it.rawValue) } ?: LineOfBusiness.UNCLASSIFIED,
        checkoutSessionId = checkoutSessionId,
    )

    // isLoaded is true only for SuccessResult, so the loading and error states both report "not
    // loaded" to the layout.
    StableHeightLayout(
        { isLoaded(result) },
    ) {
        renderContentState(
            result = result,
            telemetryProvider = telemetryProvider,
            checkoutSessionId = checkoutSessionId,
            lineOfBusiness = lineOfBusiness,
            modifier = modifier,
            viewModel = viewModel,
            queryConfig = queryConfig,
            onEvent = onEvent,
            onSelected = onSelected,
        )
    }
}

private fun trackSaveYourWayEvent(
    lineOfBusiness: ValueHolder<LineOfBusiness2>,
    checkoutSessionId: String,
    tracking: Tracking,
    event: SaveYourWayTrackingEvent,
) {
    // The name of the held line of business, or null when none is held, is sent as serverPayload
    // alongside the factory-built event.
    val source = lineOfBusiness.getOrNull()?.name
    tracking.track(
        event = SaveYourWayEventFactory.create(
            event = event,
            checkoutSessionId = checkoutSessionId,
            lineOfBusiness = lineOfBusiness.getOrNull()?.let { LineOfBusiness.fromValue(it.rawValue) } ?: LineOfBusiness.UNCLASSIFIED,
        ),
        serverPayload = source,
    )
}

private fun isLoaded(result: DataResult<*>): Boolean {
    return result is SuccessResult
}

/**
 * Chooses output by result state. Error draws nothing and only logs telemetry, loading draws a
 * full-width card at the loading height, and success draws the module.
 */
@Composable
private fun renderContentState(
    result: DataResult<SaveYourWayQuery.SaveYourWayData>,
    telemetryProvider: TelemetryProvider,
    checkoutSessionId: String,
    lineOfBusiness: ValueHolder<LineOfBusiness2>,
    modifier: Modifier,
    viewModel: LoyaltySaveYourWayViewModel,
    queryConfig: ContextInput,
    onEvent: (SaveYourWayTrackingEvent) -> Unit,
    onSelected: (String) -> Unit,
) {
    // The error event uses LODGING when no line of business is held. Each error message becomes an
    // entry in productCodes, which is empty when errors is null. A throwable without a message is
    // logged as unknown_error. In the success branch, the query data goes to the composable's
    // queryConfig parameter and the ContextInput goes to its context parameter.
    when (result) {
        is ErrorResult ->
            TelemetryLogger.logEvent(
                telemetryProvider = telemetryProvider,
                event = ModuleErrorEvent(
                    moduleName = "LOYALTY_SAVE_YOUR_WAY_MODULE",
                    checkoutSessionId = checkoutSessionId,
                    lineOfBusiness = lineOfBusiness.getOrNull() ?: LineOfBusiness2.LODGING,
                    orderId = "",
                    productCodes = result.errors?.map { it.message } ?: emptyList(),
                    errorMessage = result.throwable.message ?: "unknown_error",
                    isExperimentEnabled = false,
                ),
            )

        is LoadingResult -> LoadingCard(
            modifier = modifier
                .fillMaxWidth()
                .height(DesignTokens.loadingHeight),
        )

        is SuccessResult -> LoyaltySaveYourWayComposable(
            queryConfig = result.data,
            modifier = modifier.fillMaxWidth(),
            loyaltySYWViewModel = viewModel,
            context = queryConfig,
            checkoutSessionId = checkoutSessionId,
            lineOfBusiness = lineOfBusiness,
            saveYourWayTracking = onEvent,
            telemetryProvider = telemetryProvider,
            onLinkClick = onSelected,
        )
    }
}

// Requests a module refresh whenever one of the relevant checkout signals arrives.
private fun bindRefreshSignals(
    signalProvider: SignalProvider,
    scope: CoroutineScope,
    onModuleRefreshRequested: () -> Unit,
) {
    // All three subscriptions use the given scope and deliver on Dispatchers.Main. For example, a
    // ServerSideSignal with category PRICE_CHANGED triggers one refresh, while any category not
    // listed below is ignored.
    signalProvider.subscribe(
        ServerSideSignal::class,
        scope = scope,
        dispatcher = Dispatchers.Main,
    ) { signal ->
        when (signal.payload.category) {
            ErrorCategory.USER_TIER_UPGRADED,
            ErrorCategory.OFFER_CHANGED,
            ErrorCategory.PRICE_CHANGED,
            ErrorCategory.PRICE_ADJUSTED,
            ErrorCategory.USER_STATE_UPDATED,
            -> onModuleRefreshRequested()

            else -> Unit
        }
    }

    // Compares the urn by exact string equality against the two financial-adjustment URNs and
    // ignores every other value.
    signalProvider.subscribe(
        UrnSignal::class,
        scope = scope,
        dispatcher = Dispatchers.Main,
    ) { signal ->
        if (
            signal.payload.urn == "urn:expe:taxo:checkout:signal:financial-adjustment-applied" ||
            signal.payload.urn == "urn:expe:taxo:checkout:signal:financial-adjustment-removed"
        ) {
            onModuleRefreshRequested()
        }
    }

    // Only signals whose topic is exactly gift_card_module trigger a refresh.
    signalProvider.subscribe(
        TopicPayloadSignal::class,
        scope = scope,
        dispatcher = Dispatchers.Main,
    ) { signal ->
        if (signal.topic == "gift_card_module") {
            onModuleRefreshRequested()
        }
    }
}
