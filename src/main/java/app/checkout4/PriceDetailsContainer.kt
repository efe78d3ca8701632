/*
 * Shows the checkout price details module from an ancillary request response, and keeps it in step
 * with other checkout modules. PriceDetailsContainer turns the optional session id into a plain
 * string and hands every argument to PriceDetailsContainerContent. That composable pushes each new
 * response into LocalPriceDetailsState and reports load success or failure through
 * ModuleLoadMonitoring. Unless the legacy experiment is on, it also listens for refresh signals.
 * It then picks a loading card, the content, or nothing, based on the response type. The caller's
 * fetchCallback is reached from two places: the monitoring retry and the refresh signals.
 */
package app.checkout4

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.ads.visibility.trackVisibility
import app.checkout.signal.CheckoutReloadModuleSignal
import app.checkout.signal.ErrorCategory
import app.checkout.signal.LoadingCard
import app.checkout.signal.ModuleSignal
import app.checkout.signal.NoOpFetchCallback
import app.checkout.signal.ServerSideSignal
import app.checkout.signal.StringPayloadSignal
import app.checkout.signal.TelemetryLogger
import app.content.LineOfBusiness
import app.content.LineOfBusiness2
import app.events.UiEvent
import app.experiments.isEnabled
import app.experiments.isLegacy
import app.fetch.FetchCallback
import app.graphql.Response
import app.monitoring.ModuleLevel
import app.monitoring.ModuleLoadMonitoring
import app.providers.experimentProvider
import app.providers.signalSource
import app.providers.telemetryProvider
import app.providers.trackingProvider
import app.queries.AncillaryRequest
import app.signals.EgSignalProvider
import com.eg.zenlatro.checkout.common.ModulePresentedEvent
import com.eg.zenlatro.checkout.common.composable.StableHeightLayout
import com.renvarix.egds.tokens.DesignTokens
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import optionals.AttachRecInputMapper

/**
 * Public entry point that only changes the session argument; every other parameter goes through
 * unchanged.
 */
@Composable
fun PriceDetailsContainer(
    result: Response<AncillaryRequest.Result>,
    modifier: Modifier = Modifier,
    sessionId: AttachRecInputMapper<String> = AttachRecInputMapper.empty(),
    lineOfBusiness: LineOfBusiness,
    fetchCallback: FetchCallback = NoOpFetchCallback,
    presented: Boolean = false,
    linkText: String = "",
    onFirstText: (String) -> Unit = {},
    nativeLinkEnabled: Boolean = false,
    onSecondText: (String) -> Unit = {},
    signalFlow: MutableSharedFlow<UiEvent> = MutableSharedFlow(),
    linkHolder: AttachRecInputMapper<String> = AttachRecInputMapper.empty(),
    onFlagChanged: (Boolean) -> Unit = {},
) {
    // A missing session id becomes an empty string, so the content layer and its tracking events
    // always get a non-null value.
    PriceDetailsContainerContent(
        result = result,
        modifier = modifier,
        sessionId = sessionId.getOrNull() ?: "",
        lineOfBusiness = lineOfBusiness,
        fetchCallback = fetchCallback,
        presented = presented,
        linkText = linkText,
        onFirstText = onFirstText,
        nativeLinkEnabled = nativeLinkEnabled,
        onSecondText = onSecondText,
        signalFlow = signalFlow,
        linkHolder = linkHolder,
        onFlagChanged = onFlagChanged,
    )
}

@Composable
fun PriceDetailsContainerContent(
    result: Response<AncillaryRequest.Result>,
    modifier: Modifier = Modifier,
    sessionId: String,
    lineOfBusiness: LineOfBusiness,
    fetchCallback: FetchCallback = NoOpFetchCallback,
    presented: Boolean = false,
    linkText: String = "",
    onFirstText: (String) -> Unit = {},
    nativeLinkEnabled: Boolean = false,
    onSecondText: (String) -> Unit = {},
    signalFlow: MutableSharedFlow<UiEvent> = MutableSharedFlow(),
    linkHolder: AttachRecInputMapper<String> = AttachRecInputMapper.empty(),
    onFlagChanged: (Boolean) -> Unit = {},
    ) {
    // The state holder comes from the composition local, so any composable under the same provider
    // sees the response stored here.
    val state = LocalPriceDetailsState.current
    // The effect is keyed on result, so setState runs again each time a different response object
    // arrives, and not on every recomposition.
    LaunchedEffect(result) {
        state.setState(result)
    }
        val tracking = trackingProvider.current.tracking
        val telemetryProvider = telemetryProvider.current
        val signalSource = signalSource.current
        val experimentProvider = experimentProvider.current
        // useLegacy decides whether the refresh subscriptions below are set up.
        // allowlistExperiment is passed on as useStructureTest2 to monitoring and to the presented
        // event.
        val useLegacy = isLegacy(experimentProvider)
        val allowlistExperiment = isEnabled(experimentProvider)

        // Monitoring gets the same result that is rendered below. Its retry calls the caller's
        // fetchCallback, and on failure it tracks an outcome event built from the session id and
        // the mapped line of business.
        ModuleLoadMonitoring(
            result = result,
            moduleName = "price_details",
            moduleLevel = ModuleLevel.CRITICAL,
            lineOfBusiness = lineOfBusiness,
            sessionId = sessionId,
            stableHeight = true,
            fetchCallback = {
                fetchCallback.invoke()
            },
            onFailureContentDescription = {
                tracking.track(
                    buildOutcomeEvent(sessionId, LineOfBusiness2.fromValue(lineOfBusiness.name)),
                    lineOfBusiness.name,
                )
            },
            useStructureTest2 = allowlistExperiment,
        )

        if (!useLegacy) {
            // Keyed on Unit, this runs once while the non-legacy branch stays in composition. The
            // effect's coroutine scope is passed as the subscription scope, so leaving this branch
            // cancels the listening.
            LaunchedEffect(Unit) {
                observeRefreshSignals(signalSource, this) {
                    fetchCallback.invoke()
                }
            }
        }

        // Other modules can read price details text through the shared signal source, tagged with
        // the "price_details" module name.
        val onText: (String) -> Unit = { signal ->
            signalSource.publish(StringPayloadSignal("price_details", signal))
        }

        // showContent is true only for a success response. Loading and error states report false.
        StableHeightLayout(
            showContent = { result is Response.SuccessResponse },
        ) {
            // Error responses render nothing here. Failure is already reported through
            // ModuleLoadMonitoring's failure callback.
            when (result) {
                is Response.LoadingResponse -> {
                    LoadingContainer(modifier)
                }
                is Response.SuccessResponse -> {
                    PriceDetailsContent(
                        priceDetailsContent = result.data.content,
                        modifier = modifier
                            .fillMaxWidth()
                            .testTag("price_details")
                            .trackVisibility(
                                moduleName = "price_details",
                                enabled = true,
                                onVisible = remember(telemetryProvider, sessionId, lineOfBusiness, allowlistExperiment, tracking) {
                                    {
                                        // On first visibility, a presented event goes to telemetry
                                        // and an impression goes to tracking. Both carry the same
                                        // session id and line of business.
                                        TelemetryLogger.logInfo(
                                            telemetryProvider,
                                            ModulePresentedEvent("price_details", sessionId = sessionId, lineOfBusiness = lineOfBusiness, useStructureTest2 = allowlistExperiment),
                                        )
                                        tracking.track(
                                            buildImpressionEvent(sessionId, LineOfBusiness2.fromValue(lineOfBusiness.name)),
                                            lineOfBusiness.name,
                                        )
                                    }
                                },
                            ),
                        presented = presented,
                        sessionId = sessionId,
                        lineOfBusiness = lineOfBusiness,
                        onText = remember(onText) { { onText(it) } },
                        onFirstText = onFirstText,
                        nativeLinkEnabled = nativeLinkEnabled,
                        onSecondText = onSecondText,
                        signalFlow = signalFlow,
                        linkHolder = linkHolder,
                        linkText = linkText,
                        onFlagChanged = onFlagChanged,
                    )
                }
                is Response.ErrorResponse -> Unit
            }
        }
}

/**
 * Sets up three subscriptions on the main dispatcher. Any one of them can call
 * onModuleRefreshRequested, so the callback can fire several times in a row if several matching
 * signals arrive.
 */
private fun observeRefreshSignals(
    signalProvider: EgSignalProvider,
    scope: CoroutineScope,
    onModuleRefreshRequested: () -> Unit,
) {

    signalProvider.subscribe(
        signalClass = ServerSideSignal::class,
        from = scope,
        on = Dispatchers.Main,
        reducer = null,
    ) { signal ->
        when (signal.payload.category) {
            // Among server-side signals, only these three categories trigger a refresh. Every
            // other category falls through to Unit.
            ErrorCategory.PRICE_CHANGED -> {
                onModuleRefreshRequested()
            }
            ErrorCategory.PRICE_ADJUSTED -> {
                onModuleRefreshRequested()
            }
            ErrorCategory.USER_STATE_UPDATED -> {
                onModuleRefreshRequested()
            }
            else -> Unit
        }
    }

    signalProvider.subscribe(
        signalClass = ModuleSignal::class,
        from = scope,
        on = Dispatchers.Main,
        reducer = null,
    ) { signal ->
        if (signal.moduleName == "gift_card_module" ||
            signal.moduleName == "promotions_and_payment_module"
        ) {
            onModuleRefreshRequested()
        }
    }

    // A reload signal triggers a refresh only when its module name is exactly "PayPal"; the
    // comparison is case-sensitive.
    signalProvider.subscribe(
        signalClass = CheckoutReloadModuleSignal::class,
        from = scope,
        on = Dispatchers.Main,
        reducer = null,
    ) { signal ->
        if (signal.moduleName == "PayPal") {
            onModuleRefreshRequested()
        }
    }
}

/**
 * Placeholder shown while the response is loading. Its fixed height comes from the S4 design
 * token, and the test tag lets UI tests find the loading state.
 */
@Composable
private fun LoadingContainer(modifier: Modifier) {
    LoadingCard(
        modifier = modifier
            .fillMaxWidth()
            .height(DesignTokens.S4())
            .testTag("LoadingBlock"),
    )
}
