package checkout.loyalty

import androidx.compose.foundation.layout.h
import androidx.compose.foundation.layout.i
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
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
import app.checkout.signal.ProductSignal
import app.checkout.signal.UrnSignal
import app.checkout.signal.ErrorCategory
import app.checkout.signal.TopicPayloadSignal
import app.checkout.signal.LoadingCard
import app.checkout.signal.TelemetryLogger
import app.checkout.signal.NoOpFetchCallback
import app.content.ContextInput
import app.content.LineOfBusiness
import app.graphql.DataResult
import app.graphql.DataResult.ErrorResult
import app.graphql.DataResult.LoadingResult
import app.graphql.DataResult.SuccessResult
import app.tracking.Tracking
import vallato.ModuleCriticality
import vallato.ModuleLoadMonitoring
import optionals.ValueHolder
import checkout.loyalty.composables.LoyaltySaveYourWayComposable
import loyaltytracking.SaveYourWayTrackingEvent
import loyaltytracking.SaveYourWayEventFactory
import callbacks.FetchCallback
import queries.SaveYourWayQuery
import signals.SignalProvider

@Composable
fun LoyaltySaveYourWayModule(
    modifier: Modifier = Modifier,
    queryConfig: ContextInput = rememberContextInput(),
    result: DataResult<SaveYourWayQuery.SaveYourWayData>,
    onShowToast: (String) -> Unit,
    checkoutSessionId: String,
    lineOfBusiness: ValueHolder<LineOfBusiness> = ValueHolder.absent(),
    viewModel: LoyaltySaveYourWayViewModel =
        viewModel(key = "LOYALTY_SAVE_YOUR_WAY_VIEWMODEL_KEY", factory = LoyaltySaveYourWayViewModel.factory()),
    onRefresh: FetchCallback = NoOpFetchCallback,
    onSelected: (String) -> Unit = {},
) {
    val signalProvider = SharedProviders.signalSource.current
    val moduleScope = rememberCoroutineScope()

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

    // Runs once per entry into composition, so the subscriptions are made once. They live in
    // moduleScope and are cancelled when this module leaves composition.
    LaunchedEffect(Unit) {
        bindRefreshSignals(
            signalProvider = signalProvider,
            scope = moduleScope,
            onModuleRefreshRequested = { onRefresh.invoke() },
        )
    }
}

@Composable
fun LoyaltySaveYourWayModuleContent(
    modifier: Modifier = Modifier,
    queryConfig: ContextInput = rememberContextInput(),
    result: DataResult<SaveYourWayQuery.SaveYourWayData>,
    onShowToast: (String) -> Unit,
    checkoutSessionId: String,
    lineOfBusiness: ValueHolder<LineOfBusiness> = ValueHolder.absent(),
    viewModel: LoyaltySaveYourWayViewModel =
        viewModel(key = "LOYALTY_SAVE_YOUR_WAY_VIEWMODEL_KEY", factory = LoyaltySaveYourWayViewModel.factory()),
    onSelected: (String) -> Unit = {},
) {
    val tracking = SharedProviders.trackingProvider.current.tracking
    val telemetryProvider = SharedProviders.telemetryProvider.current
    // Remembered without keys, so the lambda keeps the lineOfBusiness, checkoutSessionId and
    // tracking from the first composition.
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

    // Collected for as long as this content stays composed. Each message is tracked and then shown
    // as a toast.
    LaunchedEffect(Unit) {
        viewModel.saveYourWayMessages().collect(
            SaveYourWayMessageCollector(
                onEvent = onEvent,
                onShowToast = onShowToast,
            ),
        )
    }

    // Registered as non-critical. An absent line of business is reported as UNCLASSIFIED.
    ModuleLoadMonitoring(
        result = result,
        moduleName = "LOYALTY_SAVE_YOUR_WAY_MODULE",
        criticality = ModuleCriticality.NON_CRITICAL,
        lob = lineOfBusiness.value ?: LineOfBusiness.UNCLASSIFIED,
        checkoutSessionId = checkoutSessionId,
    )

    // Only a SuccessResult counts as loaded. Loading and error states do not.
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
    lineOfBusiness: ValueHolder<LineOfBusiness>,
    checkoutSessionId: String,
    tracking: Tracking,
    event: SaveYourWayTrackingEvent,
) {
    // Source is null when no line of business is given, while the event itself still gets
    // UNCLASSIFIED.
    val source = lineOfBusiness.value?.name
    tracking.track(
        event = SaveYourWayEventFactory.create(
            event = event,
            checkoutSessionId = checkoutSessionId,
            lineOfBusiness = lineOfBusiness.value ?: LineOfBusiness.UNCLASSIFIED,
        ),
        source = source,
    )
}

private fun isLoaded(result: DataResult<*>): Boolean {
    return result is SuccessResult
}

@Composable
private fun renderContentState(
    result: DataResult<SaveYourWayQuery.SaveYourWayData>,
    telemetryProvider: TelemetryProvider,
    checkoutSessionId: String,
    lineOfBusiness: ValueHolder<LineOfBusiness>,
    modifier: Modifier,
    viewModel: LoyaltySaveYourWayViewModel,
    queryConfig: ContextInput,
    onEvent: (SaveYourWayTrackingEvent) -> Unit,
    onSelected: (String) -> Unit,
) {
    // The error branch draws nothing and only logs. It runs during composition, so it logs again
    // each time this branch recomposes. Null errors give an empty code list, and a null throwable
    // message becomes "unknown_error". With no line of business it falls back to LODGING, unlike
    // the UNCLASSIFIED fallback used for monitoring and tracking.
    when (result) {
        is ErrorResult ->
            TelemetryLogger.logEvent(
                telemetryProvider = telemetryProvider,
                error = ModuleErrorEvent(
                    moduleName = "LOYALTY_SAVE_YOUR_WAY_MODULE",
                    checkoutSessionId = checkoutSessionId,
                    lineOfBusiness = lineOfBusiness.value ?: LineOfBusiness.LODGING,
                    uiErrorCodes = result.errors?.map { it.message } ?: emptyList(),
                    errorCode = result.throwable.message ?: "unknown_error",
                ),
            )

        is LoadingResult -> LoadingCard(
            modifier = modifier
                .h()
                .i(DesignTokens.loadingHeight),
        )

        is SuccessResult -> LoyaltySaveYourWayComposable(
            saveYourWay = result.value.saveYourWay,
            modifier = modifier.h(),
            viewModel = viewModel,
            queryConfig = queryConfig,
            checkoutSessionId = checkoutSessionId,
            lineOfBusiness = lineOfBusiness,
            onEvent = onEvent,
            telemetryProvider = telemetryProvider,
            onSelected = onSelected,
        )
    }
}

// Requests a module refresh whenever one of the relevant checkout signals arrives.
private fun bindRefreshSignals(
    signalProvider: SignalProvider,
    scope: CoroutineScope,
    onModuleRefreshRequested: () -> Unit,
) {
    // Only these five categories trigger a refresh. Every other category is ignored. The callback
    // runs on Dispatchers.Main.
    signalProvider.subscribe<ProductSignal>(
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

    // Only exact matches on these two URN strings trigger a refresh.
    signalProvider.subscribe<UrnSignal>(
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

    // Any signal from the gift card module triggers a refresh, whatever its payload.
    signalProvider.subscribe<TopicPayloadSignal>(
        scope = scope,
        dispatcher = Dispatchers.Main,
    ) { signal ->
        if (signal.moduleName == "gift_card_module") {
            onModuleRefreshRequested()
        }
    }
}
