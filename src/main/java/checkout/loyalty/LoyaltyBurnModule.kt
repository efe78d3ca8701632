/*
 * Renders the loyalty "burn" module of checkout and keeps it in step with the server and with
 * other checkout modules. LoyaltyBurnModule delegates to LoyaltyBurnModuleContent, which renders a
 * loading card, the success state, or a fallback for the error state. In both the success and
 * fallback paths, a response with content.partialBurn goes to the partial burn components; any
 * other response goes to SectionContainer, which copies the server's checked flag into the view
 * model, publishes a selected or deselected signal, and draws the heading and switch. A switch
 * change passes a network check, is tracked, and then either opens the gift card conflict sheet or
 * calls updateLoyaltyBurn, which asks the view model to apply the change and refresh its stored
 * response. The view model's isBurnApplied, the isSwitchEnabled state created in
 * LoyaltyBurnModuleContent and the conflict sheet state are shared across these layers.
 * Separately, signals from other modules trigger fetchCallback to reload the data.
 */
@file:OptIn(ExperimentalMaterialApi::class)

package checkout.loyalty

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import analytics.trackEvent
import app.checkout.signal.CheckoutReloadModuleSignal
import app.checkout.signal.ConflictBottomSheetData
import app.checkout.signal.ErrorCategory
import app.checkout.signal.LoadingCard
import app.checkout.signal.NetworkStatusLocal as LocalOnlineStatusProvider
import app.checkout.signal.ModuleDeselectedSignal
import app.checkout.signal.ModuleSelectedSignal
import app.checkout.signal.TelemetryLogger as ModuleTelemetryLogger
import app.checkout.signal.ModuleUpdatedSignal
import app.checkout.signal.NoOpFetchCallback
import app.checkout.signal.ServerSideSignal as ProductSignal
import app.display.isSmallScreen
import app.layout.isCompact
import app.layout.isLandscape
import app.layout.isTablet
import app.providers.LocalDeviceInfo
import app.providers.LocalTrackingProvider
import app.providers.LocalSignalProvider
import app.providers.LocalTelemetryProvider
import app.providers.rememberContextInput
import heading.HeadingText
import model.EgdsHeading
import app.ads.visibility.trackVisibility
import bottomsheet.BottomSheetDialogHelper
import cards.CardContent
import cards.CardProps
import checkoutfragments.LoyaltySwitchFragment
import com.eg.zenlatro.checkout.common.ModuleNullDataEvent
import com.eg.zenlatro.checkout.common.ModulePresentedEvent
import com.eg.zenlatro.checkout.common.ModuleToggleClickedEvent
import com.eg.zenlatro.checkout.common.composable.ConflictBottomSheet
import com.eg.zenlatro.checkout.common.composable.runModuleAction
import com.eg.zenlatro.checkout.common.composable.runWhenOnline as runWithNetworkCheck
import com.eg.zenlatro.checkout.common.composable.toggleBottomSheet
import com.eg.calnovan.providers.TelemetryProvider
import com.renvarix.egds.components.core.composables.EGDSCard
import com.renvarix.egds.components.core.composables.ToggleSwitch
import com.renvarix.egds.tokens.DesignTokens
import callbacks.FetchCallback
import app.content.ContextInput
import types.HeadingType as HeadingSize
import app.content.LineOfBusiness as LineOfBusinessDomain
import uistate.UiEvent as InboundEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import loyaltyanalytics.LoyaltyAnalyticsEvent
import loyaltyanalytics.buildTrackingEvent
import loyaltyfragments.ConflictGiftCardSheetFragment
import loyaltyfragments.LoyaltyPartialBurnFragment
import loyaltyquery.LoyaltyBurnQuery
import checkout.util.monitoring.ModuleLevel as ModuleCriticality
import checkout.util.monitoring.monitorModuleLoad as ModuleMonitor
import com.apollographql.apollo3.api.Optional as OptionalValue
import partialburn.LoyaltyPartialBurn
import partialburn.LoyaltyPartialBurnViewModel
import partialburn.LoyaltyPartialBurnWithSlider
import app.graphql.Response2 as EGResult
import signals.EgSignalProvider as SignalProvider

/**
 * Outer wrapper that adds card styling and spacing to the Loyalty Burn Module.
 */
@Composable
private fun SectionContainer(
  modifier: Modifier,
  checkoutSessionId: String,
  loyaltyBurnResponse: LoyaltyBurnQuery.LoyaltyBurn,
  isBurnApplied: Boolean,
  isSwitchEnabled: MutableState<Boolean>,
  onBurnCashClicked: (Boolean) -> Unit,
  lineOfBusiness: LineOfBusinessDomain,
  trackEvent: (LoyaltyAnalyticsEvent, String?) -> Unit,
  isPartialBurn: Boolean
) {
  // Starts as the caller's modifier. On a tablet in portrait it is replaced, not chained, by plain
  // section padding, so the caller's modifier then applies only to the outer card below.
  var loyaltyModifier = modifier
  val telemetry = LocalTelemetryProvider.current
  val deviceInfo = LocalDeviceInfo.current
  val isTabletLayout = deviceInfo.isTablet()
  val isLandscapeLayout = deviceInfo.isLandscape()
  // The tablet-in-portrait case is the only one that changes the inner modifier. Phones and
  // landscape tablets keep the caller's modifier on the content.
  if (isTabletLayout && !isLandscapeLayout) {
    loyaltyModifier = Modifier.padding(DesignTokens.sectionSpacing)
  }

  // The content is built once as a lambda so it can either be hosted inside a card or invoked
  // directly, without repeating the long argument list.
  val content: @Composable () -> Unit = {
    LoyaltyBurnContent(
      loyaltyModifier,
      loyaltyBurnResponse,
      trackEvent,
      telemetry,
      checkoutSessionId,
      lineOfBusiness,
      isPartialBurn,
      isBurnApplied,
      isSwitchEnabled,
      onBurnCashClicked
    )
  }

  // A bordered card is used only for a portrait tablet showing the non-partial variant. For
  // example, a portrait tablet with isPartialBurn false gets a full-width card with the caller's
  // modifier, and section padding inside it. Every other combination renders the content bare.
  if (!isLandscapeLayout && !isPartialBurn && isTabletLayout) {
    EGDSCard(
      CardProps(CardContent(false, content = content)),
      modifier
        .fillMaxWidth()
        .testTag("LoyaltyBurnModuleCardBorder")
    )
  } else {
    content()
  }
}

/**
 * Renders the inner content of the Loyalty Burn module — the heading text and the
 * loyalty switch. Reports the module as presented once it becomes visible.
 */
@Composable
private fun LoyaltyBurnContent(
  modifier: Modifier,
  loyaltyBurnResponse: LoyaltyBurnQuery.LoyaltyBurn,
  trackEvent: (LoyaltyAnalyticsEvent, String?) -> Unit,
  telemetry: TelemetryProvider,
  checkoutSessionId: String,
  loyaltyDomain: LineOfBusinessDomain,
  isPartialBurn: Boolean,
  isBurnApplied: Boolean,
  isSwitchEnabled: MutableState<Boolean>,
  onBurnCashClicked: (Boolean) -> Unit
) {
  // Visibility tracking sits on the column itself, so the presented event fires even when the
  // toggle is null and the column is empty.
  Column(
    modifier = modifier
      .trackVisibility("loyalty_burn", true, true) {
        // The Burn or Save label comes from the server response's checked flag, not from the view
        // model's local isBurnApplied. A missing toggle or switch counts as unchecked, which gives
        // "Save".
        val isBurn = loyaltyBurnResponse.content.toggle?.loyaltySwitch?.checked ?: false
        trackEvent(LoyaltyAnalyticsEvent.ONEKEY_BURN_MODULE_PRESENTED, if (isBurn) "Burn" else "Save")
        // Telemetry receives the same presented moment with the session id and line of business,
        // alongside the analytics event above.
        ModuleTelemetryLogger.logInfo(
          telemetry,
          ModulePresentedEvent(
            "loyalty",
            variant = "burn",
            checkoutSessionId = checkoutSessionId,
            lineOfBusiness = loyaltyDomain
          )
        )
      }
      .testTag("LoyaltyBurnModule"),
    verticalArrangement = Arrangement.spacedBy(DesignTokens.sectionSpacing)
  ) {
    // Without a toggle in the response nothing is drawn inside the column: no heading and no
    // switch.
    val toggle = loyaltyBurnResponse.content.toggle
    if (toggle != null) {
      // The non-partial variant shows the heading above the switch. The partial variant omits the
      // heading and wraps the switch in its own card.
      if (!isPartialBurn) {
        HeadingContainer(loyaltyBurnResponse.heading)
        LoyaltySwitchContainer(
          isBurnApplied,
          toggle,
          isSwitchEnabled,
          trackEvent,
          telemetry,
          checkoutSessionId,
          loyaltyDomain,
          onBurnCashClicked,
          isPartialBurn
        )
      } else {
        // The partial variant passes true to CardContent, unlike the outer card, which passes
        // false.
        EGDSCard(
          CardProps(
            CardContent(true, content = {
              LoyaltySwitchContainer(
                isBurnApplied,
                toggle,
                isSwitchEnabled,
                trackEvent,
                telemetry,
                checkoutSessionId,
                loyaltyDomain,
                onBurnCashClicked,
                isPartialBurn
              )
            })
          ),
          Modifier.testTag("LoyaltyBurnModuleCard")
        )
      }
    }
  }
}

/**
 * Sets up the loyalty burn section for a loaded response: syncs the applied state from the
 * response, publishes the selection signal and handles toggling of the switch.
 */
@Composable
private fun SectionContainer(
  loyaltyBurnResponse: LoyaltyBurnQuery.LoyaltyBurn,
  loyaltyBurnViewModel: LoyaltyBurnViewModel,
  checkoutSessionId: OptionalValue<String>,
  lineOfBusinessDomain: LineOfBusinessDomain,
  modifier: Modifier,
  trackEvent: (LoyaltyAnalyticsEvent, String?) -> Unit,
  scope: CoroutineScope,
  sheetState: ModalBottomSheetState,
  isPartialBurn: Boolean,
  contextInput: ContextInput,
  telemetryProvider: TelemetryProvider,
  signalProvider: SignalProvider,
  useCentreLoadingSpinner: Boolean,
  toggleCentreLoadingSpinner: (Boolean) -> Unit,
  isSwitchEnabled: MutableState<Boolean>,
  inboundFlow: MutableSharedFlow<InboundEvent>
) {
  // Keyed on the response, so this runs again whenever a new response object arrives. Each run
  // resets isBurnApplied to the server value and discards any local toggle state.
  LaunchedEffect(loyaltyBurnResponse) {
    // The initial value and the current value are both taken from the same checked flag, with a
    // missing switch treated as false.
    loyaltyBurnViewModel.setInitialBurnApplied(loyaltyBurnResponse.content.toggle?.loyaltySwitch?.checked ?: false)
    val isBurn = loyaltyBurnResponse.content.toggle?.loyaltySwitch?.checked ?: false
    loyaltyBurnViewModel.isBurnApplied.value = isBurn
    // Other modules learn the selection through the signal provider. The module is published as
    // selected when burn is on and deselected otherwise.
    if (isBurn) {
      signalProvider.publish(ModuleSelectedSignal("loyalty_burn", null))
    } else {
      signalProvider.publish(ModuleDeselectedSignal("loyalty_burn", null))
    }
  }
  // Read at composition and passed down as the switch's checked state and to the card content.
  val isBurnApplied = loyaltyBurnViewModel.isBurnApplied.value

  // An absent session id becomes an empty string for tracking and telemetry in the rendered
  // content.
  SectionContainer(
    modifier,
    checkoutSessionId.getOrNull() ?: "",
    loyaltyBurnResponse,
    isBurnApplied,
    isSwitchEnabled,
    { isBurn ->
      runModuleAction("loyalty_burn", signalProvider, useCentreLoadingSpinner) {
        // The applied flag is set before any update or sheet is shown. In the conflict branch it
        // stays true until the sheet's confirm or dismiss callback runs in HandleSuccess.
        loyaltyBurnViewModel.isBurnApplied.value = isBurn
        // A gift card conflict is confirmed through the bottom sheet before burning
        if (isBurn && loyaltyBurnResponse.conflictSheet != null && !useCentreLoadingSpinner) {
          // The conflict sheet is opened only when turning burn on, when the response carries
          // conflictSheet, and when the centre spinner is not in use. Turning burn off always goes
          // straight to the update. So does turning it on in centre-spinner mode, because
          // HandleSuccess does not host the sheet in that mode.
          toggleBottomSheet(scope, sheetState)
        } else {
          // Sends the new value to the server. The loading callback below forwards to the centre
          // spinner only in centre-spinner mode.
          updateLoyaltyBurn(
            isBurn,
            loyaltyBurnResponse,
            loyaltyBurnViewModel,
            contextInput,
            checkoutSessionId,
            lineOfBusinessDomain,
            telemetryProvider,
            { isLoading ->
              if (useCentreLoadingSpinner) {
                // Reached only when useCentreLoadingSpinner is true. Otherwise loading changes
                // from this update are dropped here.
                toggleCentreLoadingSpinner(isLoading)
              }
            },
            isSwitchEnabled,
            inboundFlow
          )
        }
      }
    },
    lineOfBusinessDomain,
    trackEvent,
    isPartialBurn
  )
}

/**
 * Shows the gift card conflict sheet for the given conflict data, if any.
 */
@Composable
private fun ShowGiftCardConflictPopup(
  conflictSheet: LoyaltyBurnQuery.ConflictSheet?,
  scope: CoroutineScope,
  dialogHelper: BottomSheetDialogHelper,
  sheetState: ModalBottomSheetState,
  onConfirm: () -> Unit,
  onDismiss: () -> Unit
) {
  // With no conflict data nothing is composed, so the sheet state has nothing to show.
  if (conflictSheet != null) {
    ConflictGiftCardSheet(
      conflictSheet.conflictGiftCardSheet,
      {
        // Both buttons first call toggleBottomSheet with the same scope and state the switch
        // handler used to open the sheet, and then run their own callback.
        toggleBottomSheet(scope, sheetState)
        onConfirm()
      },
      {
        toggleBottomSheet(scope, sheetState)
        onDismiss()
      },
      sheetState,
      dialogHelper
    )
  }
}

/**
 * Turns the conflict fragment into ConflictBottomSheetData. The primary and tertiary labels are
 * picked by button typename, and the sheet is composed only while sheetState reports it as
 * visible.
 */
@Composable
private fun ConflictGiftCardSheet(
  conflictSheet: ConflictGiftCardSheetFragment,
  onPrimaryClick: () -> Unit,
  onTertiaryClick: () -> Unit,
  sheetState: ModalBottomSheetState,
  dialogHelper: BottomSheetDialogHelper
) {
  // A label stays empty when no action has a button of that typename. If several actions match,
  // the last one in the list wins.
  var primaryLabel = ""
  var tertiaryLabel = ""
  for (action in conflictSheet.actions) {
    if (action.button?.typename == "UIPrimaryButton") {
      primaryLabel = action.button.label ?: ""
    }
    if (action.button?.typename == "UITertiaryButton") {
      tertiaryLabel = action.button.label ?: ""
    }
  }

  // Remembered on conflictSheet only. The labels and the click lambdas captured here are kept
  // until a different fragment arrives, even if the callbacks passed in change between
  // compositions.
  val data = remember(conflictSheet) {
    ConflictBottomSheetData(
      heading = conflictSheet.heading,
      message = conflictSheet.message,
      primaryButtonLabel = primaryLabel,
      tertiaryButtonLabel = tertiaryLabel,
      onPrimaryButtonClick = { onPrimaryClick() },
      onTertiaryButtonClick = { onTertiaryClick() }
    )
  }

  // The sheet shows while its state says it is visible (the switch handler opens it).
  if (sheetState.isVisible) {
    ConflictBottomSheet(conflictData = data)
  }
}

/**
 * Public composable for the loyalty burn module. Renders the module content and
 * subscribes to the checkout signals that require the module to be refreshed.
 */
@Composable
public fun LoyaltyBurnModule(
  result: EGResult<LoyaltyBurnQuery.Data>,
  lineOfBusinessDomain: LineOfBusinessDomain,
  checkoutSessionId: OptionalValue<String>,
  modifier: Modifier = Modifier,
  onLoadingStateChanged: (Boolean) -> Unit = {},
  loyaltyBurnViewModel: LoyaltyBurnViewModel = viewModel(
    key = "LOYALTY_BURN_VIEWMODEL_KEY",
    factory = LoyaltyBurnViewModel.factory
  ),
  partialBurnViewModel: LoyaltyPartialBurnViewModel = viewModel(
    key = "LOYALTY_PARTIAL_BURN_VIEWMODEL_KEY",
    factory = LoyaltyPartialBurnViewModel.factory
  ),
  fetchCallback: FetchCallback = NoOpFetchCallback,
  isPartialBurn: Boolean = false,
  useCentreLoadingSpinner: Boolean,
  toggleCentreLoadingSpinner: (Boolean) -> Unit,
  onPartialBurnChanged: (Boolean) -> Unit = {}
) {
  // This scope belongs to this composition, so the signal subscriptions made with it below share
  // its lifetime.
  val scope = rememberCoroutineScope()
  val signalProvider = LocalSignalProvider.current
  // The compact flag is read at composition but only reported by the one-time effect below.
  val isCompactLayout = LocalDeviceInfo.current.isCompact()
  LoyaltyBurnModuleContent(
    result,
    lineOfBusinessDomain,
    checkoutSessionId,
    modifier,
    onLoadingStateChanged,
    loyaltyBurnViewModel,
    partialBurnViewModel,
    isPartialBurn,
    useCentreLoadingSpinner,
    toggleCentreLoadingSpinner,
    onPartialBurnChanged
  )
  // LaunchedEffect(Unit) runs once each time the module enters composition. Later changes in
  // isCompactLayout are not sent to the view model.
  LaunchedEffect(Unit) {
    // Each matching signal calls fetchCallback. The default NoOpFetchCallback means no refetch
    // unless the caller supplies one.
    subscribeToSignals(signalProvider, scope) { fetchCallback.invoke() }
    loyaltyBurnViewModel.onCompactLayoutChanged(isCompactLayout)
  }
}

/**
 * Content composable for the loyalty burn module.
 *
 * Reports the loading state, registers module monitoring and renders the error,
 * loading or success state of [result].
 */
@Composable
public fun LoyaltyBurnModuleContent(
  result: EGResult<LoyaltyBurnQuery.Data>,
  lineOfBusinessDomain: LineOfBusinessDomain,
  checkoutSessionId: OptionalValue<String>,
  modifier: Modifier = Modifier,
  onLoadingStateChanged: (Boolean) -> Unit = {},
  loyaltyBurnViewModel: LoyaltyBurnViewModel = viewModel(
    key = "LOYALTY_BURN_VIEWMODEL_KEY",
    factory = LoyaltyBurnViewModel.factory
  ),
  partialBurnViewModel: LoyaltyPartialBurnViewModel = viewModel(
    key = "LOYALTY_PARTIAL_BURN_VIEWMODEL_KEY",
    factory = LoyaltyPartialBurnViewModel.factory
  ),
  isPartialBurn: Boolean = false,
  useCentreLoadingSpinner: Boolean,
  toggleCentreLoadingSpinner: (Boolean) -> Unit,
  onPartialBurnChanged: (Boolean) -> Unit = {},
  inboundFlow: MutableSharedFlow<InboundEvent> = MutableSharedFlow()
) {
  val signalProvider = LocalSignalProvider.current
  val tracking = LocalTrackingProvider.current.tracking
  val contextInput = rememberContextInput()
  val telemetry = LocalTelemetryProvider.current
  // Collects the loading flow with lifecycle awareness. The reported loading state follows this
  // value, not the result type.
  val loadingState by loyaltyBurnViewModel.loadingState.collectAsStateWithLifecycle()
  // The last stored response is what HandleError falls back to when the result is an error.
  val lastResponse by loyaltyBurnViewModel.loyaltyBurnResponse.collectAsStateWithLifecycle()
  val scope = rememberCoroutineScope()
  // Bottom sheet state for the gift card conflict sheet
  val conflictSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
  // The dialog helper is remembered across recompositions, and its BottomSheetDialog is composed
  // on every pass, whatever the result type.
  val dialogHelper = remember { BottomSheetDialogHelper() }
  dialogHelper.BottomSheetDialog()

  // Loading and error results carry no data here, so hasPartialBurn is false for them.
  val hasPartialBurn = result.data?.loyaltyBurn?.content?.partialBurn != null
  // The callback is invoked on every composition with the current value, not only when the value
  // changes, so callers may receive repeats.
  if (loadingState.isLoading) {
    onLoadingStateChanged(true)
  } else {
    onLoadingStateChanged(false)
  }

  // Remembered without keys, so the session id and line of business captured on first composition
  // are used for every later event.
  val trackEvent: (LoyaltyAnalyticsEvent, String?) -> Unit = remember {
    { event, value ->
      tracking.track(
        buildTrackingEvent(event, value, checkoutSessionId.getOrNull() ?: "", lineOfBusinessDomain),
        lineOfBusinessDomain.name
      )
    }
  }
  // Starts enabled. The same state object reaches the switch and updateLoyaltyBurn, which receives
  // it as a parameter for each update.
  val isSwitchEnabled = remember { mutableStateOf(true) }

  // Monitoring is non-critical. Its last argument is a lambda, so the partial burn flag is read
  // when the monitor evaluates it rather than fixed here.
  ModuleMonitor(
    result,
    "loyalty",
    "burn",
    ModuleCriticality.NON_CRITICAL,
    lineOfBusinessDomain,
    checkoutSessionId.getOrNull(),
    { hasPartialBurn }
  )

  when (result) {
    is EGResult.Error -> {
      // The error path receives the view model's last response as its fallback model, not the data
      // of the failed result.
      HandleError(
        result,
        lastResponse,
        onPartialBurnChanged,
        loyaltyBurnViewModel,
        partialBurnViewModel,
        checkoutSessionId,
        lineOfBusinessDomain,
        modifier,
        trackEvent,
        scope,
        conflictSheetState,
        isPartialBurn,
        contextInput,
        telemetry,
        signalProvider,
        useCentreLoadingSpinner,
        toggleCentreLoadingSpinner,
        isSwitchEnabled,
        inboundFlow
      )
    }
    is EGResult.Loading -> {
      // A loading result always shows the placeholder card, even when a previous response is
      // stored.
      LoadingContainer(modifier)
    }
    is EGResult.Success -> {
      // The success path passes dialogHelper so HandleSuccess can host the conflict sheet.
      HandleSuccess(
        result,
        onPartialBurnChanged,
        loyaltyBurnViewModel,
        partialBurnViewModel,
        checkoutSessionId,
        lineOfBusinessDomain,
        modifier,
        trackEvent,
        scope,
        conflictSheetState,
        isPartialBurn,
        contextInput,
        telemetry,
        signalProvider,
        useCentreLoadingSpinner,
        toggleCentreLoadingSpinner,
        dialogHelper,
        isSwitchEnabled,
        inboundFlow
      )
    }
  }
}

/**
 * Renders the heading text at the top of the loyalty burn module card.
 */
@Composable
private fun HeadingContainer(heading: String) {
  // Small screens get the H5 heading size and all others H4.
  val headingSize = if (LocalDeviceInfo.current.isSmallScreen()) HeadingSize.H5 else HeadingSize.H4
  HeadingText(
    Modifier.testTag("LoyaltyBurnModuleHeading"),
    EgdsHeading(heading, headingSize)
  )
}

/**
 * Full-width loading placeholder shown while the loyalty burn data is being fetched.
 */
@Composable
private fun LoadingContainer(modifier: Modifier) {
  LoadingCard(
    modifier
      .fillMaxWidth()
      .testTag("LoadingCard")
  )
}

/**
 * Signal subscriptions for loyalty burn module.
 */
private fun subscribeToSignals(
  signalProvider: SignalProvider,
  scope: CoroutineScope,
  onModuleRefreshRequested: () -> Unit
) {
  // All three subscriptions use the composition scope and the Main dispatcher, so refresh
  // callbacks run on the main thread.
  signalProvider.subscribe(ProductSignal::class, scope, Dispatchers.Main, null) { signal ->
    handleProductSignal(signal, onModuleRefreshRequested)
  }

  signalProvider.subscribe(ModuleUpdatedSignal::class, scope, Dispatchers.Main, null) { signal ->
    handleModuleSignal(signal, onModuleRefreshRequested)
  }

  signalProvider.subscribe(CheckoutReloadModuleSignal::class, scope, Dispatchers.Main, null) { signal ->
    handleReloadSignal(signal, onModuleRefreshRequested)
  }
}

private fun handleProductSignal(
  signal: ProductSignal,
  onReloadRequested: () -> Unit
) {
  // Price changes, price adjustments and user state updates reload the module whatever module
  // raised them.
  when (signal.payload.category) {
    ErrorCategory.PRICE_CHANGED,
    ErrorCategory.PRICE_ADJUSTED,
    ErrorCategory.USER_STATE_UPDATED -> onReloadRequested()

    ErrorCategory.OPERATION_FAILED -> {
      // An operation failure reloads the module only when it is reported for this module's name.
      if (signal.moduleName == "LOYALTY_BURN_MODULE") {
        onReloadRequested()
      }
    }

    else -> {} // Ignore other err categories
  }
}

private fun handleModuleSignal(
  signal: ModuleUpdatedSignal,
  onReloadRequested: () -> Unit
) {
  // Only updates from the gift card module cause a reload. Updates from any other module are
  // ignored.
  if (signal.moduleName == "gift_card_module") {
    onReloadRequested()
  }
}

private fun handleReloadSignal(
  signal: CheckoutReloadModuleSignal,
  onReloadRequested: () -> Unit
) {
  // A reload request is honoured only when it targets "loyalty_burn", the same name this module
  // publishes its selection under.
  if (signal.payload.targetModule == "loyalty_burn") {
    onReloadRequested()
  }
}

/**
 * Handles a failed loyalty burn result. For network failures the last known response,
 * if any, is still rendered. The failure is always tracked.
 */
@Composable
private fun HandleError(
  error: EGResult.Error<LoyaltyBurnQuery.Data>,
  errorModel: LoyaltyBurnQuery.LoyaltyBurn?,
  onPartialBurnChanged: (Boolean) -> Unit,
  loyaltyBurnViewModel: LoyaltyBurnViewModel,
  partialBurnViewModel: LoyaltyPartialBurnViewModel,
  checkoutSessionId: OptionalValue<String>,
  lineOfBusinessDomain: LineOfBusinessDomain,
  modifier: Modifier,
  trackEvent: (LoyaltyAnalyticsEvent, String?) -> Unit,
  scope: CoroutineScope,
  sheetState: ModalBottomSheetState,
  isPartialBurn: Boolean,
  contextInput: ContextInput,
  telemetryProvider: TelemetryProvider,
  signalProvider: SignalProvider,
  useCentreLoadingSpinner: Boolean,
  toggleCentreLoadingSpinner: (Boolean) -> Unit,
  isSwitchEnabled: MutableState<Boolean>,
  inboundFlow: MutableSharedFlow<InboundEvent>
) {
  // Matches on the runtime class's simple name, so only exceptions whose class is named exactly
  // ApolloHttpException or UnknownHostException get a fallback. Any other error renders nothing.
  if (error.throwable.javaClass.simpleName == "ApolloHttpException" ||
    error.throwable.javaClass.simpleName == "UnknownHostException"
  ) {
    // A matching error with no stored response also renders nothing.
    if (errorModel != null) {
      // In the error fallback the slider variant is chosen by pointsSlider. The success path below
      // chooses it the same way.
      if (errorModel.content.partialBurn != null) {
        // Whether the slider variant is used depends only on whether pointsSlider is present.
        showLoyaltyPartialBurnComponent(
          errorModel.content.partialBurn.loyaltyPartialBurn.pointsSlider,
          errorModel,
          checkoutSessionId,
          partialBurnViewModel,
          onPartialBurnChanged
        )
      } else {
        // The loading callback is wrapped again with the same centre-spinner check, so it toggles
        // the spinner only in that mode.
        SectionContainer(
          errorModel,
          loyaltyBurnViewModel,
          checkoutSessionId,
          lineOfBusinessDomain,
          modifier,
          trackEvent,
          scope,
          sheetState,
          isPartialBurn,
          contextInput,
          telemetryProvider,
          signalProvider,
          useCentreLoadingSpinner,
          { isLoading ->
            if (useCentreLoadingSpinner) {
              toggleCentreLoadingSpinner(isLoading)
            }
          },
          isSwitchEnabled,
          inboundFlow
        )
      }
    }
  }
  // The failure event is sent for every error type, including the ones above that render nothing,
  // once for each error result.
  LaunchedEffect(error) {
    // Keyed on the error object, so one failure event is sent for each distinct error result, not
    // on each recomposition.
    trackEvent(LoyaltyAnalyticsEvent.ONEKEY_BURN_MODULE_FAILED, null)
  }
}

/**
 * Shows the partial burn component, with the points slider when one is provided.
 */
@Composable
private fun showLoyaltyPartialBurnComponent(
  pointsSlider: LoyaltyPartialBurnFragment.PointsSlider?,
  loyaltyBurnResponse: LoyaltyBurnQuery.LoyaltyBurn,
  checkoutSessionId: OptionalValue<String>,
  partialBurnViewModel: LoyaltyPartialBurnViewModel,
  onPartialBurnChanged: (Boolean) -> Unit
) {
  // A present pointsSlider selects the slider variant, and a missing one selects the plain partial
  // burn. Both get the same four arguments.
  if (pointsSlider != null) {
    LoyaltyPartialBurnWithSlider(loyaltyBurnResponse, checkoutSessionId, partialBurnViewModel, onPartialBurnChanged)
  } else {
    LoyaltyPartialBurn(loyaltyBurnResponse, checkoutSessionId, partialBurnViewModel, onPartialBurnChanged)
  }
}

/**
 * Renders a successful loyalty burn result, or logs a null-data telemetry event
 * when the response carries no loyalty burn data.
 */
@Composable
private fun HandleSuccess(
  success: EGResult.Success<LoyaltyBurnQuery.Data>,
  onPartialBurnChanged: (Boolean) -> Unit,
  loyaltyBurnViewModel: LoyaltyBurnViewModel,
  partialBurnViewModel: LoyaltyPartialBurnViewModel,
  checkoutSessionId: OptionalValue<String>,
  lineOfBusinessDomain: LineOfBusinessDomain,
  modifier: Modifier,
  trackEvent: (LoyaltyAnalyticsEvent, String?) -> Unit,
  scope: CoroutineScope,
  sheetState: ModalBottomSheetState,
  isPartialBurn: Boolean,
  contextInput: ContextInput,
  telemetryProvider: TelemetryProvider,
  signalProvider: SignalProvider,
  useCentreLoadingSpinner: Boolean,
  toggleCentreLoadingSpinner: (Boolean) -> Unit,
  dialogHelper: BottomSheetDialogHelper,
  isSwitchEnabled: MutableState<Boolean>,
  inboundFlow: MutableSharedFlow<InboundEvent>
) {
  // A successful result can still have a null loyaltyBurn, which is handled in the else branch
  // below with telemetry only.
  val loyaltyBurnResponse = success.data.loyaltyBurn
  if (loyaltyBurnResponse != null) {
    // Partial burn content takes priority over the switch layout, matching the error fallback.
    if (loyaltyBurnResponse.content.partialBurn != null) {
      showLoyaltyPartialBurnComponent(
        loyaltyBurnResponse.content.partialBurn.loyaltyPartialBurn.pointsSlider,
        loyaltyBurnResponse,
        checkoutSessionId,
        partialBurnViewModel,
        onPartialBurnChanged
      )
    } else {
      SectionContainer(
        loyaltyBurnResponse,
        loyaltyBurnViewModel,
        checkoutSessionId,
        lineOfBusinessDomain,
        modifier,
        trackEvent,
        scope,
        sheetState,
        isPartialBurn,
        contextInput,
        telemetryProvider,
        signalProvider,
        useCentreLoadingSpinner,
        { isLoading ->
          if (useCentreLoadingSpinner) {
            toggleCentreLoadingSpinner(isLoading)
          }
        },
        isSwitchEnabled,
        inboundFlow
      )
    }
    // The conflict popup is hosted only when the centre spinner is not in use, which is the same
    // condition the switch handler checks before opening the sheet.
    if (!useCentreLoadingSpinner) {
      ShowGiftCardConflictPopup(
        loyaltyBurnResponse.conflictSheet,
        scope,
        dialogHelper,
        sheetState,
        {
          // Confirming applies burn with a no-op loading callback, so no centre spinner is driven
          // from the sheet. Dismissing only resets isBurnApplied to false and sends no update.
          updateLoyaltyBurn(
            true,
            loyaltyBurnResponse,
            loyaltyBurnViewModel,
            contextInput,
            checkoutSessionId,
            lineOfBusinessDomain,
            telemetryProvider,
            { },
            isSwitchEnabled,
            inboundFlow
          )
        },
        { loyaltyBurnViewModel.isBurnApplied.value = false }
      )
    }
  } else {
    // Null data is logged as telemetry and nothing is rendered, so the module simply disappears
    // for this result.
    ModuleTelemetryLogger.logInfo(
      telemetryProvider,
      ModuleNullDataEvent(
        "loyalty",
        "burn",
        checkoutSessionId = checkoutSessionId.getOrNull() ?: "",
        lineOfBusinessDomain = lineOfBusinessDomain
      )
    )
  }
}

/**
 * Applies or removes the loyalty burn through the view model and refreshes the
 * stored response once the update succeeds.
 */
public fun updateLoyaltyBurn(
  isLoyaltyBurnApplied: Boolean,
  response: LoyaltyBurnQuery.LoyaltyBurn,
  loyaltyBurnViewModel: LoyaltyBurnViewModel,
  contextInput: ContextInput,
  checkoutSessionId: OptionalValue<String>,
  lineOfBusinessDomain: LineOfBusinessDomain,
  telemetryProvider: TelemetryProvider,
  toggleCentreLoadingSpinner: (Boolean) -> Unit,
  isSwitchEnabled: MutableState<Boolean>,
  inboundFlow: MutableSharedFlow<InboundEvent>
) {
  // The success callback refreshes with the same response object that was on screen when the
  // update started.
  loyaltyBurnViewModel.applyLoyaltyBurn(
    isLoyaltyBurnApplied,
    contextInput,
    checkoutSessionId.getOrNull() ?: "",
    lineOfBusinessDomain,
    telemetryProvider,
    { loyaltyBurnViewModel.refreshResponse(response) },
    toggleCentreLoadingSpinner,
    isSwitchEnabled,
    inboundFlow
  )
}

/**
 * Draws the toggle switch. Its label, accessibility text and description follow isBurn. A change
 * passes a network check, then calls onBurnCashClicked and sends the server-provided client
 * analytics for the new state.
 */
@Composable
private fun LoyaltySwitch(
  loyaltySwitch: LoyaltySwitchFragment,
  isSwitchEnabled: MutableState<Boolean>,
  isBurn: Boolean,
  onBurnCashClicked: (Boolean) -> Unit,
  isPartialBurn: Boolean,
  checkoutSessionId: String,
  telemetry: TelemetryProvider
) {
  // Online status, signals and tracking are read from composition locals here rather than passed
  // in by the container.
  val onlineStatusProvider = LocalOnlineStatusProvider.current
  val signalProvider = LocalSignalProvider.current
  val tracking = LocalTrackingProvider.current.tracking

  // Keyed on isBurn only. A new loyaltySwitch fragment with different labels but the same isBurn
  // keeps the old text until isBurn changes.
  val toggleText = remember(isBurn) {
    if (isBurn) loyaltySwitch.checkedLabel else loyaltySwitch.uncheckedLabel
  }
  val accessibilityLabel = remember(isBurn) {
    if (isBurn) loyaltySwitch.checkedAccessibility else loyaltySwitch.uncheckedAccessibility
  }
  // The partial variant never shows a description. Otherwise the description follows the checked
  // state, the same way as the label.
  val pointsWarning = remember(isBurn, isPartialBurn) {
    if (isPartialBurn) {
      null
    } else if (isBurn) {
      loyaltySwitch.checkedDescription
    } else {
      loyaltySwitch.uncheckedDescription
    }
  }

  // With an accessibility label, the switch's own semantics are replaced by that description and a
  // click entry, under the tag "LoyaltyBurnModuleSwitch". Without one, the tag becomes
  // "loyaltySwitch_true" or "loyaltySwitch_false".
  val switchModifier = if (!accessibilityLabel.isNullOrEmpty()) {
    Modifier
      .testTag("LoyaltyBurnModuleSwitch")
      .clearAndSetSemantics {
        contentDescription = accessibilityLabel
        onClick(label = "", action = null)
      }
  } else {
    Modifier.testTag("loyaltySwitch_$isBurn")
  }

  // The enabled flag is read from the shared isSwitchEnabled state, so an in-flight update that
  // clears it greys out this switch.
  ToggleSwitch(
    toggleText,
    { newIsBurnValue: Boolean ->
      runWithNetworkCheck(
        "updateLoyaltyBurn",
        "loyalty_burn",
        checkoutSessionId,
        signalProvider,
        onlineStatusProvider,
        telemetry
      ) {
        // Runs only when runWithNetworkCheck lets the action through. The module callback runs
        // before the server-provided analytics, and analytics are skipped when the matching
        // clientSideAnalytics is null.
        onBurnCashClicked(newIsBurnValue)
        if (newIsBurnValue) {
          loyaltySwitch.checkedAnalytics?.clientSideAnalytics?.let { analytics ->
            trackEvent(tracking, analytics)
          }
        } else {
          loyaltySwitch.uncheckedAnalytics?.clientSideAnalytics?.let { analytics ->
            trackEvent(tracking, analytics)
          }
        }
      }
    },
    switchModifier.padding(top = DesignTokens.itemSpacing, bottom = DesignTokens.itemSpacing),
    isBurn,
    pointsWarning,
    isSwitchEnabled.value
  )
}

/**
 * Wraps the switch callback with the module's own tracking: a burn or save analytics event and a
 * toggle telemetry event are sent before the caller's onBurnCashClicked.
 */
@Composable
private fun LoyaltySwitchContainer(
  isBurnApplied: Boolean,
  toggle: LoyaltyBurnQuery.Toggle,
  isSwitchEnabled: MutableState<Boolean>,
  trackEvent: (LoyaltyAnalyticsEvent, String?) -> Unit,
  telemetry: TelemetryProvider,
  checkoutSessionId: String,
  lineOfBusiness: LineOfBusinessDomain,
  onBurnCashClicked: (Boolean) -> Unit,
  isPartialBurn: Boolean
) {
  LoyaltySwitch(
    toggle.loyaltySwitch,
    isSwitchEnabled,
    isBurnApplied,
    { isBurn ->
      if (isBurn) {
        // Turning the switch on tracks burn cash selected, and turning it off tracks save cash
        // selected.
        trackEvent(LoyaltyAnalyticsEvent.ONEKEY_BURN_CASH_SELECTED, null)
      } else {
        trackEvent(LoyaltyAnalyticsEvent.ONEKEY_SAVE_CASH_SELECTED, null)
      }
      // Telemetry records the new checked value together with the session id and line of business.
      ModuleTelemetryLogger.logInfo(
        telemetry,
        ModuleToggleClickedEvent(
          "loyalty",
          "burn",
          checkoutSessionId = checkoutSessionId,
          isChecked = isBurn,
          lineOfBusinessDomain = lineOfBusiness
        )
      )
      // Called last, so tracking and telemetry have already been sent before the applied state
      // changes or the conflict sheet opens.
      onBurnCashClicked(isBurn)
    },
    isPartialBurn,
    checkoutSessionId,
    telemetry
  )
}
