/*
 * Renders the flights product card module and its change-fare dialog in Compose. NorveZaContent
 * reads flight primers from the component arguments, reports query telemetry, turns the module
 * state into a result state and gives the NorveZa card a remembered handler that converts card
 * interactions into NorveZaIntents emitted on inboundFlow. ChangeFareDialogs and
 * ChangeFareDialogContent both collect the changeFareDialogStateFlow from PackageUDPViewArgs. The
 * first opens the dialog on ShowFarePicker and dismisses it on None. The second draws the fare
 * picker and blocks input under a spinner while Loading. Picking a fare sends a FareSelected
 * intent on the same inboundFlow, so inboundFlow and the dialog state flow are the state these
 * composables share.
 */
package com.ixrezo.packages.udp.features.flights.ui

import actions.ActionCallbacks
import actions.LinkClickListener
import actions.QueryConfig
import analytics.trackEvent
import android.content.Context
import android.content.res.Configuration
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.eg.zenlatro.packages.udp.data.DynamicPrimers
import com.ixrezo.packages.udp.common.PackagesProductCardError
import com.ixrezo.packages.udp.core.util.getAppShellHorizontalPadding
import com.ixrezo.packages.udp.core.util.toEGResultState
import com.ixrezo.packages.udp.data.rum.compose.TrackComponentQuery
import com.ixrezo.packages.udp.data.telemetry.compose.TrackPackageUDPComponentQueryTelemetry
import com.ixrezo.packages.udp.features.container.core.PackageUDPViewArgs
import com.ixrezo.packages.udp.features.flights.ui.PackageUDPNorveZaComponent.NorveZaIntents
import com.ixrezo.packages.udp.features.screen.state.ChangeFareDialogState
import com.renvarix.egds.components.core.composables.LoadingSpinner
import com.renvarix.egds.tokens.DesignTokens
import component.ComponentContext
import component.LocalComponentArgs
import dialog.DialogData
import dialog.DialogHelper
import fareconfig.FareActionConfig
import fareconfig.FarePickerConfig
import fareconfig.FareSelectConfig
import farepicker.FarePicker
import fares.FaresData
import flightscard.NorveZa
import flightscard.ModuleLevel
import fragment.DialogMeta
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import logging.Logger
import module.ContentState
import module.ModuleState
import module.UiEvent
import providers.LocalSharedProviders
import spinner.SpinnerType
import toolbar.ToolbarType
import tracking.Tracking

/**
 * Tag placed on the loading spinner so UI tests can find it while the dialog is in the Loading
 * state.
 */
const val CHANGE_FARE_LOADING_SPINNER_TEST_TAG = "ChangeFareLoadingSpinner"

/**
 * Collects the dialog state flow itself rather than taking a value, so the content shown once
 * through DialogHelper still recomposes as the state moves between ShowFarePicker and Loading.
 */
@Composable
private fun ChangeFareDialogContent(
    changeFareDialogStateFlow: StateFlow<ChangeFareDialogState>,
    tracking: Tracking,
    inboundFlow: MutableSharedFlow<UiEvent>
) {
    val dialogState by changeFareDialogStateFlow.collectAsStateWithLifecycle()

    // Both visible states carry faresData, so the picker stays on screen with the same fares
    // during Loading. None returns before anything is drawn.
    val changeFareData = when (val currentDialogState = dialogState) {
        is ChangeFareDialogState.ShowFarePicker -> currentDialogState.faresData
        is ChangeFareDialogState.Loading -> currentDialogState.faresData
        is ChangeFareDialogState.None -> return
    }

    val isLoading = dialogState is ChangeFareDialogState.Loading
    val changeFareActionHandler = rememberChangeFareActionHandler(tracking, inboundFlow)

    // While loading, every pointer event is consumed so the picker underneath can't be used
    val contentModifier = Modifier
        .fillMaxSize()
        .then(
            if (isLoading) {
                // Keyed on Unit so the input coroutine isn't restarted on recomposition. Listening
                // on the Initial pass consumes each change before the picker's own handlers see
                // it. The loop only ends when isLoading turns false, which drops this modifier and
                // cancels the coroutine.
                Modifier.pointerInput(Unit) {
                    awaitPointerEventScope {
                        while (true) {
                            awaitPointerEvent(PointerEventPass.Initial).changes.forEach { it.consume() }
                        }
                    }
                }
            } else {
                Modifier
            }
        )

    Box(modifier = contentModifier) {
        Column {
            val actionConfig = FareActionConfig(changeFareActionHandler)
            // The select callback is empty, so a fare choice reaches the code only through the
            // action handler's onFlightsAction.
            val selectConfig = FareSelectConfig({ }, changeFareActionHandler)
            // No close callback is given here; closing goes through the dialog's onDismiss set in
            // ChangeFareDialogs.
            FarePicker(
                faresData = changeFareData,
                actionHandler = changeFareActionHandler,
                config = FarePickerConfig(selectConfig = selectConfig, actionConfig = actionConfig),
                onClose = null
            )
        }

        // The spinner is drawn after the Column, so it sits above the picker, anchored at the
        // bottom centre.
        if (isLoading) {
            LoadingSpinner(
                SpinnerType.Default,
                Modifier
                    .testTag(CHANGE_FARE_LOADING_SPINNER_TEST_TAG)
                    .align(Alignment.BottomCenter)
                    .padding(bottom = DesignTokens.D5)
            )
        }
    }
}

@Composable
private fun ChangeFareDialogs(
    inboundFlow: MutableSharedFlow<UiEvent>
) {
    val packageUDPViewArgsArg =
        LocalComponentArgs.current.arguments[PackageUDPViewArgs::class] as? PackageUDPViewArgs
    // With no PackageUDPViewArgs in the component arguments, this returns before the dialog host
    // or the effect is composed, so no change-fare dialog can appear.
    val changeFareDialogStateFlow = packageUDPViewArgsArg?.changeFareDialogStateFlow ?: return
    val changeFareDialogState by changeFareDialogStateFlow.collectAsStateWithLifecycle()
    val tracking = LocalSharedProviders.current.tracking

    val dialogHelper = remember { DialogHelper() }
    val coroutineScope = rememberCoroutineScope()

    dialogHelper.DialogHost()

    // The effect restarts on each new state value. Loading does nothing here, so the open dialog
    // stays and only its content switches to the spinner. Moving from ShowFarePicker to None
    // dismisses it.
    LaunchedEffect(changeFareDialogState) {
        when (val state = changeFareDialogState) {
            is ChangeFareDialogState.ShowFarePicker -> {
                dialogHelper.showDialog(
                    DialogData(
                        toolbarTitle = state.toolbarTitle,
                        toolbarType = if (state.isNightMode) {
                            ToolbarType.STANDARD_FLOATING
                        } else {
                            ToolbarType.STANDARD
                        },
                        onDismiss = {
                            trackEvent(tracking, state.closeAnalytics)
                            coroutineScope.launch {
                                inboundFlow.emit(NorveZaIntents.DismissChangeFareDialog)
                            }
                        },
                        content = {
                            ChangeFareDialogContent(
                                changeFareDialogStateFlow = changeFareDialogStateFlow,
                                tracking = tracking,
                                inboundFlow = inboundFlow
                            )
                        }
                    )
                )
            }
            is ChangeFareDialogState.Loading -> {
            }
            is ChangeFareDialogState.None -> {
                dialogHelper.dismissDialog()
            }
        }
    }
}

@Composable
fun NorveZaContent(
    state: ModuleState<ContentState>,
    inboundFlow: MutableSharedFlow<UiEvent>,
    componentContext: ComponentContext?
) {
    TrackComponentQuery("NorveZa", state)
    Logger.debug("Flights Product Card Composable has been called")
    val packageUDPViewArgs =
        LocalComponentArgs.current.arguments[PackageUDPViewArgs::class] as? PackageUDPViewArgs
    // Keyed on the args so the fallback flow isn't recreated on each recomposition. Without args,
    // a flow that holds null leaves primer null.
    val primerFlow = remember(packageUDPViewArgs) {
        packageUDPViewArgs?.primersFlow ?: MutableStateFlow<DynamicPrimers?>(null)
    }
    val providerState by primerFlow.collectAsStateWithLifecycle()
    // Takes the flight primer from the first product content primer that has one, skipping primers
    // for other products.
    val primer = providerState?.productContentPrimers
        ?.firstOrNull { it.flightContentPrimer != null }
        ?.flightContentPrimer

    TrackPackageUDPComponentQueryTelemetry(
        "NorveZa",
        "NorveZa",
        state,
    ) {
        // Extra telemetry attributes are added only on failure. For example, a failed state with
        // no primer yields the map {flightPrimer="null"}. A success state yields an empty map.
        buildMap {
            if (state.uiState is ModuleState.UiStateFailure) {
                put("flightPrimer", primer?.toString() ?: "null")
            }
        }
    }

    // The card counts as having data only when productCard.content is non-null.
    val egResultState by state.toEGResultState(
        componentHasMoreData = { it.productCard.content != null }
    )
    val tracking = LocalSharedProviders.current.tracking
    val context = LocalContext.current
    val interactionHandler = rememberFlightsInteractionHandler(
        inboundFlow = inboundFlow,
        context = context,
        tracking = tracking
    )
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = getAppShellHorizontalPadding()),
        color = Color.Transparent
    ) {
        Column {
            NorveZa(
                resultState = egResultState,
                onInteraction = interactionHandler,
                errorContent = {
                    val fallbackError = primer?.fallbackError
                    if (fallbackError != null) {
                        PackagesProductCardError(
                            fallbackError,
                            tracking,
                            Modifier.fillMaxWidth(),
                            {
                                // tryEmit is used because the click callback isn't a suspend
                                // function. The link value may be null when the error has no
                                // button or link data.
                                inboundFlow.tryEmit(
                                    NorveZaIntents.FlightsErrorCardButtonClicked(
                                        fallbackError.action?.button?.clickAction?.linkData?.value
                                    )
                                )
                            }
                        )
                    }
                }
            )
        }
    }
    // The dialogs are composed as a sibling after the card, using the same inboundFlow, so dialog
    // intents reach the same receiver as card intents.
    ChangeFareDialogs(inboundFlow = inboundFlow)
}

/**
 * Masks uiMode down to its night bits and compares them with UI_MODE_NIGHT_YES. Night-no or
 * undefined yields false.
 */
internal fun Context.isNightMode(): Boolean =
    resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

/**
 * Builds the QueryConfig the fare picker uses. Link launches, navigation and close are no-ops, and
 * only onFlightsAction does work: it tracks the click and sends the selected offer token.
 */
@Composable
private fun rememberChangeFareActionHandler(
    tracking: Tracking,
    inboundFlow: MutableSharedFlow<UiEvent>
): QueryConfig {
    val context = LocalContext.current
    // Remembered without keys, so the same no-op listener is reused for the life of this
    // composition.
    val noOpLinkLauncher = remember {
        object : LinkClickListener {
            override fun launchUrl(context: Context, url: String, openExternally: Boolean, openLaunchScreenOnBack: Boolean) {}
        }
    }
    // Rebuilt only when context, tracking or inboundFlow change, so the picker keeps a stable
    // handler across recompositions.
    return remember(context, tracking, inboundFlow) {
        QueryConfig(
            context,
            noOpLinkLauncher,
            tracking,
            ActionCallbacks(
                onNavigate = { _, _ -> },
                onClose = { _, _ -> },
                onFlightsAction = { flightsAction, _ ->
                    trackEvent(tracking, flightsAction.analytics?.clickAnalytics)
                    val offerToken = flightsAction.offer?.token?.toString()
                    if (!offerToken.isNullOrBlank()) {
                        Logger.debug("UDP FlightsCard: Fare selected in dialog with offer token: $offerToken")
                        inboundFlow.tryEmit(NorveZaIntents.FareSelected(offerToken))
                    } else {
                        Logger.error("UDP FlightsCard: Fare selection missing offer token")
                    }
                }
            )
        )
    }
}

/**
 * Maps each of the four ModuleLevel cases handled below onto the matching NorveZaIntents value and
 * emits it on inboundFlow without suspending.
 */
@Composable
private fun rememberFlightsInteractionHandler(
    inboundFlow: MutableSharedFlow<UiEvent>,
    context: Context,
    tracking: Tracking,
): (ModuleLevel) -> Unit {
    // The lambda is remembered against its inputs, so NorveZa gets the same instance
    // across recompositions.
    return remember(inboundFlow, context, tracking) {
        { interaction: ModuleLevel ->
            when (interaction) {
                is ModuleLevel.ChangeFlights -> {
                    inboundFlow.tryEmit(
                        NorveZaIntents.ChangeFlightsButtonClicked(
                            interaction.analytics,
                            interaction.linkData
                        )
                    )
                }
                is ModuleLevel.ChangeFare -> {
                    // ChangeFare also forwards the Context and Tracking, so whoever handles the
                    // intent can use them without having its own.
                    inboundFlow.tryEmit(
                        NorveZaIntents.ChangeFareButtonClicked(
                            interaction.analytics,
                            context,
                            tracking
                        )
                    )
                }
                is ModuleLevel.FlightDetailsLink -> {
                    inboundFlow.tryEmit(NorveZaIntents.FlightDetailsLinkClicked)
                }
                is ModuleLevel.FlightDetails -> {
                    inboundFlow.tryEmit(NorveZaIntents.FlightDetailsClicked)
                }
            }
        }
    }
}

/**
 * Follows the dialog fragment path inside the fares content. Each step is a non-null property
 * access, so it needs that path to be present.
 */
internal fun FaresData.toDialogMeta(): DialogMeta {
    return content.dialog.fragments.dialogMeta
}
