/*
 * Renders a checkout message module from a view model's query state and reports what it shows.
 * NewMessageModule collects the view model's state flows and initializes the view model once per
 * checkout session. It also starts signal observers that reload, refresh or reset the module, and
 * passes each load result to monitorModuleLoad, which can request a retry. When the module is
 * shown and the caller is not loading, it hands the state to MessageModuleComponent. That
 * component picks loading, success or error content, and sends errors to
 * MessageModuleErrorComponent, which shows a customer notification and records the error.
 */
package checkout.messagemodule

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.eg.calnovan.providers.TelemetryProvider
import com.renvarix.egds.tokens.SpacingTokens
import app.providers.LocalSignalProvider
import app.providers.LocalTelemetryProvider
import providers.LocalTracking
import app.providers.currentContextInput
import app.checkout.signal.LoadingCard
import app.ads.visibility.trackVisibility
import app.graphql.Response2 as DataResult
import com.apollographql.apollo3.api.Optional
import queries.MessageModuleQuery as ActionHandler2
import app.content.LineOfBusiness
import app.content.MmLocation
import app.content.ModuleAction
import app.content.ProductInput
import app.content.TripItem
import com.eg.egclientcheckout.vallato.observeModuleSignals
import com.eg.egclientcheckout.vallato.observeTripItemSignals
import com.eg.egclientcheckout.vallato.trackModuleClick
import com.eg.egclientcheckout.vallato.trackModuleError
import checkout.util.monitoring.ModuleLevel as ModuleCriticality
import checkout.util.monitoring.monitorModuleLoad
import errorfallback.CustomerNotificationContent
import errorfallback.NewMessageModuleAction

/**
 * Chooses content by the subtype of the result and passes the caller's callbacks through unchanged
 * to each message action; it is composed only when NewMessageModule's shouldShow is true.
 */
@Composable
internal fun MessageModuleComponent(messageModuleUi: DataResult<ActionHandler2.Result>, modifier: Modifier, isError: Boolean, isVisible: Boolean, onPrimaryLinkClick: (String) -> Unit, spacing: ModuleSpacing, mmLocation: MmLocation, lineOfBusiness: LineOfBusiness, checkoutSessionId: String, tracking: (ModuleEvent) -> Unit, onButtonClick: (String, Boolean) -> Unit, scrollToContainerModule: suspend () -> Boolean, contextInput: ModuleAction? = null, checkoutSessionIdExtra: String? = null) {
    // The loading placeholder is only drawn once a loading state has been composed before
    var hasExpanded by remember { mutableStateOf(false) }
    // Read once here so that visibility tracking and error tracking both use the same
    // composition-local provider.
    val telemetryProvider = LocalTelemetryProvider.current

    // Loading / success / error
    when (messageModuleUi) {
        is DataResult.LoadingResponse -> {
            // The flag is remembered and is never set back to false here. On the first loading
            // composition nothing is drawn and the flag becomes true. A later recomposition that
            // is still loading draws the spacers and the placeholder card. After a success, a
            // later reload shows the placeholder at once.
            if (hasExpanded) {
                Column(
                    modifier = Modifier
                ) {
                    Spacer(modifier = Modifier.height(spacing.top))
                    LoadingCard(modifier = Modifier.fillMaxWidth())
                    Spacer(modifier = Modifier.height(spacing.bottom))
                }
            }
            hasExpanded = true
        }
        is DataResult.SuccessResponse -> {
            // Messages are stacked with list item spacing between them, and an empty message list
            // gives an empty column.
            Column(verticalArrangement = Arrangement.spacedBy(SpacingTokens.listItemSpacing)) {
                // Each message in the query's content gets its own action. The chain uses no safe
                // calls, so every field along this path has a non-null type.
                messageModuleUi.data.messageModule.messageModuleFragment.content.messageContentFragment.messages.forEach { message ->
                    val modifierv2 = modifier.fillMaxWidth()

                    // trackVisibility gets trackOnce = true, and its onVisible callback calls
                    // trackModuleClick with hasBeenEmitted false. Every message passes the same
                    // tag string.
                    NewMessageModuleAction(
                        modifier = modifierv2.trackVisibility(
                            "NEW_MESSAGE_MODULE_",
                            trackOnce = true,
                            onVisible = {
                                trackModuleClick(
                                    provider = telemetryProvider,
                                    checkoutSessionId = checkoutSessionId,
                                    lineOfBusiness = lineOfBusiness,
                                    hasBeenEmitted = false
                                )
                            }
                        ),
                        message = message,
                        onPrimaryLinkClick = onPrimaryLinkClick,
                        spacing = spacing,
                        isError = isError,
                        tracking = tracking,
                        onButtonClick = onButtonClick,
                        scrollToContainerModule = scrollToContainerModule,
                        mmLocation = mmLocation,
                        contextInput = contextInput,
                        checkoutSessionIdExtra = checkoutSessionIdExtra
                    )
                }
            }
        }
        is DataResult.ErrorResponse -> {
            // The error result is passed as it is, because MessageModuleErrorComponent uses it as
            // the key of its tracking effect.
            MessageModuleErrorComponent(isVisible = isVisible, modifier = modifier, spacing = spacing, mmLocation = mmLocation, telemetryProvider = telemetryProvider, checkoutSessionId = checkoutSessionId, lineOfBusiness = lineOfBusiness, errorResult = messageModuleUi, onButtonClick = onButtonClick )
        }
    }
}

/**
 * While isVisible is false this draws nothing and records nothing, so a hidden error is not
 * tracked until it becomes visible.
 */
@Composable
fun MessageModuleErrorComponent(isVisible: Boolean, modifier: Modifier, spacing: ModuleSpacing, mmLocation: MmLocation, telemetryProvider: TelemetryProvider, checkoutSessionId: String, lineOfBusiness: LineOfBusiness, errorResult: DataResult.ErrorResponse<ActionHandler2.Result>, onButtonClick: (String, Boolean) -> Unit ) {
    if (isVisible) {
        // The arguments are positional, and spacing.bottom is given before spacing.top, so this
        // order must match the notification's parameter order.
        CustomerNotificationContent(
            modifier,
            mmLocation,
            spacing.bottom,
            spacing.top,
            onButtonClick
        )
        // This runs in an effect keyed on the error result, so it is recorded once for each error
        // while the error is visible.
        LaunchedEffect(errorResult) {
            // Unlike the visibility tracking on success, this call passes hasBeenEmitted true
            // along with the full error result.
            trackModuleError(
                provider = telemetryProvider,
                checkoutSessionId = checkoutSessionId,
                lineOfBusiness = lineOfBusiness,
                hasBeenEmitted = true,
                dataResult = errorResult
            )
        }
    }
}

/**
 * Entry point for a message module at one checkout location. isLoading only hides the UI, while
 * the effects and monitoring below still run. The default viewModel() supplies the container from
 * the current view model store.
 */
@Composable
fun NewMessageModule(
    modifier: Modifier = Modifier,
    checkoutSessionId: String,
    mmLocation: MmLocation,
    isVisible: Boolean,
    topPadding: Dp = SpacingTokens.modulePadding, // Optional parameter
    bottomPadding: Dp = SpacingTokens.modulePadding, // Optional parameter
    onPrimaryLinkClick: (String) -> Unit = { },
    products: Optional<List<ProductInput>> = Optional.absent(),
    ixnoLor: Optional<List<TripItem>> = Optional.absent(),
    lineOfBusiness: LineOfBusiness,
    viewModel: Container = viewModel(),
    onButtonClick: (String, Boolean) -> Unit = { _, _ -> },
    scrollToContainerModule: suspend () -> Boolean = { false }, // callback to scroll container module into view
    inputIds: Optional<List<String>> = Optional.absent(),
    inputId: Optional<String> = Optional.absent(),
    isLoading: Boolean = false
) {
    // collectAsStateWithLifecycle collects each flow only while the lifecycle is at least started,
    // and keeps the last value otherwise.
    val messageModuleUi by viewModel.messageModuleState.collectAsStateWithLifecycle()
    val isModuleShown by viewModel.isModuleShown.collectAsStateWithLifecycle()
    val isErrorShown by viewModel.isErrorShown.collectAsStateWithLifecycle()
    val isRetryPending by viewModel.isRetryPending.collectAsStateWithLifecycle()
    // For example, isModuleShown true with isLoading true draws nothing, but initialization and
    // signal observation still go ahead.
    val shouldShow = isModuleShown && !isLoading

    val signalProvider = LocalSignalProvider.current
    val contextInput = currentContextInput()
    val tracker = LocalTracking.current.tracking
    val scope = rememberCoroutineScope()

    // Converts each module event with the business line and session id, and tags it with
    // lineOfBusiness.name.
    val tracking: (ModuleEvent) -> Unit = { data ->
        tracker.trackEvent(toTrackingEvent(data, lineOfBusiness, checkoutSessionId), lineOfBusiness.name)
    }

    // Coupon and gift card modules refresh once when first composed
    when (mmLocation) {
        // The remember block caches the result of refreshModule, so recompositions at this
        // location don't call it again.
        MmLocation.COUPON_IN_MODULE, MmLocation.GIFTCARD_IN_MODULE -> remember { viewModel.refreshModule() }
        else -> Unit
    }

    // The module name joins the prefix with the location, for example
    // "NEW_MESSAGE_MODULE_COUPON_IN_MODULE". A retry reloads with the trip items given to this
    // call, and its error-page flag is true only for ERROR_PAGE_AFTER_HEADER.
    monitorModuleLoad(
        result = messageModuleUi,
        moduleName = "NEW_MESSAGE_MODULE_" + mmLocation.name,
        moduleLevel = ModuleCriticality.NON_CRITICAL,
        lineOfBusiness = lineOfBusiness,
        checkoutSessionId = checkoutSessionId,
        retryOnLoadFailureEnabled = isRetryPending,
        onRetryRequested = {
            viewModel.loadMessageModule(ixnoLor, mmLocation == MmLocation.ERROR_PAGE_AFTER_HEADER, inputId)
        },
        onResultReceived = {
            if (isRetryPending) {
                // This only runs while a retry is pending. Clearing the flag afterwards reports
                // each failed retry once and stops VallaTo from retrying again.
                viewModel.onRetryFailed()
                viewModel.setRetryPending(false)
            }
        }
    )

    // Keyed only on the session id, so a change to products, trip items, ids or location does not
    // initialize again until the session id changes.
    LaunchedEffect(checkoutSessionId) {
        viewModel.initialize(checkoutSessionId, contextInput, mmLocation, products, ixnoLor, inputIds, inputId)
    }

    // This restarts when the result's trip items change (a reload keeps the last ones), and the
    // observers run in this effect's scope, so they are cancelled when other trip items arrive.
    val tripItems = messageModuleUi.data?.messageModule?.messageModuleFragment?.content?.messageContentFragment?.ixnoLor
    // A selected trip item reloads the module with just that item, a deselected one reloads with
    // absent trip items, and the error-page flag comes from the signal.
    LaunchedEffect(tripItems) {
        tripItems?.let { items ->
            observeTripItemSignals(items, signalProvider, this) { tripItem, isErrorPage, isSelected ->
                viewModel.loadMessageModule(
                    if (isSelected) Optional.present(listOf(tripItem)) else Optional.absent(),
                    isErrorPage,
                    inputId
                )
            }
        }
    }

    // isVisible is passed as a value when the effect starts, so later visibility changes don't
    // reach these observers until the session id changes.
    LaunchedEffect(checkoutSessionId) {
        observeModuleSignals(
            signalProvider,
            this,
            isVisible,
            { viewModel.refreshModule() },
            { viewModel.resetModule() },
            mmLocation
        )
    }

    // isErrorShown is passed on as isError, and ModuleSpacing is rebuilt from the two paddings on
    // each composition.
    if (shouldShow) {
        MessageModuleComponent(
            messageModuleUi,
            modifier,
            isErrorShown,
            isVisible,
            onPrimaryLinkClick,
            ModuleSpacing(topPadding, bottomPadding),
            mmLocation,
            lineOfBusiness,
            checkoutSessionId,
            tracking,
            onButtonClick,
            scrollToContainerModule,
            viewModel.moduleAction,
            viewModel.checkoutSessionIdExtra
        )
    }
}
