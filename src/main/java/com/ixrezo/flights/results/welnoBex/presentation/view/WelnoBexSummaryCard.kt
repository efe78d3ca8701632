/*
 * Shows a flight price-insight card as a primary-styled button whose content depends on the view
 * model's card state. WelnoBexSummaryCard collects uiState from WelnoBexViewModel. For Loaded it
 * stacks the insight content, an optional divider, either the trips-save detail view or the
 * price-tracking toggle, and an optional tracking dialog. For Empty it can show only the
 * trips-save view. User actions leave as UiState events with string keys through the uiEvent
 * callback, while the view model's checked MutableState is shared: the trips-save view writes it,
 * and the text graph and the shared UI component read it.
 */
package com.ixrezo.flights.results.welnoBex.presentation.view

import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag

import com.ixrezo.bookings.androidcommon.data.flights.UiState
import com.ixrezo.bookings.data.flights.FlightSearchParams
import com.ixrezo.bookings.data.flights.createSearchCriteriaInput
import com.ixrezo.bookings.data.flights.toTripsSaveItemInput
import com.ixrezo.bookings.data.flights.welnoBex.models.WelnoBexTimeSeriesTextGraphUiModel
import com.ixrezo.bookings.data.flights.welnoBex.models.ToggleAction
import com.ixrezo.bookings.data.flights.welnoBex.models.ToggleActionType
import com.ixrezo.bookings.data.flights.welnoBex.models.ToggleOffActionUiModel
import com.ixrezo.bookings.data.flights.welnoBex.models.ToggleOnActionUiModel
import com.ixrezo.bookings.data.flights.welnoBex.models.toUIModel
import com.ixrezo.flights.results.welnoBex.domain.WelnoBexCardState
import com.ixrezo.flights.results.welnoBex.domain.dataModels.response.WelnoBexCardItem
import com.ixrezo.flights.results.welnoBex.domain.dataModels.response.primaryButtonAction
import com.ixrezo.flights.results.welnoBex.presentation.viewmodel.WelnoBexViewModel
import com.renvarix.egds.components.core.composables.EgdsButton
import com.renvarix.egds.components.core.composables.EgdsDivider

import egdsbutton.EgdsButtonAttributes
import egdsbutton.EgdsButtonContent
import egdsbutton.EgdsButtonStyle

import flightsearch.FlightSearchComponent

import graphqlapi.OptionalInput

import graphqltype.CloseDialogAction
import graphqltype.DisableEmailSubscriptionAction
import graphqltype.ErrorDialogButtonAction
import graphqltype.PriceInsightsTrackingCriteria
import graphqltype.SubscriptionFilters

import sharedui.SharedUiHost

import trackingdialog.TrackingDialog

import tripssave.TripsSaveDetailView

import tripssavebutton.TripsSaveButtonType

import uivariant.UiVariant

/**
 * Entry composable; the uiEvent callback receives every outgoing event from the toggle and the
 * tracking dialog, so the caller must route the string keys used below.
 */
@Composable
public fun WelnoBexSummaryCard(
    viewModel: WelnoBexViewModel,
    searchParams: FlightSearchParams?,
    shoppingSearchCriteriaInput: SubscriptionFilters? = null,
    uiEvent: (UiState<*>) -> Unit,
) {
    // collectAsState makes this composable recompose on each new card state; reading value here
    // means each branch sees the latest snapshot.
    val uiState = viewModel.uiState.collectAsState().value
    val buttonState = viewModel.buttonState
    val checkedState = viewModel.checked
    // remember keeps the flag across recompositions, starting true, so a tracking dialog in the
    // result shows until confirmed or dismissed and then stays hidden while this composable
    // remains in composition.
    val showEmailOptOutDialog = remember { mutableStateOf(true) }

    // when is used as a statement, so any card state other than Loaded and Empty draws nothing
    // here.
    when (uiState) {
        is WelnoBexCardState.Loaded -> {
            EgdsButton(
                buttonAction = EgdsButtonAttributes(
                    EgdsButtonContent(
                        false,
                        content = {
                            Column(
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                // Insight content is drawn first so the divider and toggle below
                                // always follow it in the column.
                                PriceInsightCardContent(
                                    viewModel,
                                    searchParams,
                                    uiState.result,
                                )
                                // The divider appears only when something is above it (header or
                                // content model) and a toggle model exists below; for example,
                                // header present with toggle null gives no divider. The check uses
                                // the toggle model even when the trips-save view replaces the
                                // toggle.
                                if ((uiState.result.welnoBexHeaderViewUiModel != null ||
                                            uiState.result.welnoBexCardContentUiModel != null)
                                    && uiState.result.welnoBexTrackingToggleUiModel != null
                                ) {
                                    // Top margin comes from the design-token sizing resource, so
                                    // spacing follows the theme rather than a fixed dp value.
                                    val topMargin = dimensionResource(com.renvarix.egds.tokens.R.dimen.sizing__five)
                                    EgdsDivider(
                                        modifier = Modifier.padding(top = topMargin).semantics {
                                            testTag = "WelnoBexToggleViewDivider"
                                        }
                                    )
                                }
                                // This flag decides which control sits under the insight content;
                                // the toggle branch renders only when the result carries a toggle
                                // model.
                                if (viewModel.isTripsSaveFlightAlertToggle()) {
                                    TripsSaveDetailComponent(viewModel, searchParams, shoppingSearchCriteriaInput)
                                } else {
                                    uiState.result.welnoBexTrackingToggleUiModel?.let { model ->
                                        PriceTrackingToggleView(
                                            buttonState = buttonState,
                                            checkState = checkedState,
                                            welnoBexToggleUIState = viewModel.toggleUIStateEnabled,
                                            handleAction = { action ->
                                                handleAction(action, uiEvent)
                                            }
                                        )
                                    }
                                }
                                // The dialog is drawn only while the result has a tracking dialog
                                // and the local flag is still true.
                                uiState.result.trackingDialog?.let { dialogModel ->
                                    if (showEmailOptOutDialog.value) {
                                        // On confirm, the primary button's typename decides the
                                        // outcome: a disable-email action sends an event and hides
                                        // the dialog, a close action only hides it, and any other
                                        // type leaves the dialog open. Dismiss always hides it.
                                        dialogModel.TrackingDialog(
                                            confirm = {
                                                if (DisableEmailSubscriptionAction.type.name == dialogModel.primaryButtonAction()?.__typename) {
                                                    // The error dialog of the matching footer button goes along with the event
                                                    val errorDialog = dialogModel.footer.dialogFooter.buttons
                                                        .firstOrNull { it.__typename == ErrorDialogButtonAction.type.name }
                                                        ?.dialogButton
                                                        ?.action
                                                        ?.dialogAction
                                                        ?.error
                                                        ?.clientSideErrorRepresentation
                                                        ?.toUIModel()
                                                    // The event payload is the error dialog taken from
                                                    // the first footer button of the error-dialog type;
                                                    // it is null when no such button or error
                                                    // representation exists.
                                                    uiEvent.invoke(
                                                        UiState(
                                                            "DISABLE_EMAIL_SUBSCRIPTION",
                                                            errorDialog,
                                                        )
                                                    )
                                                    // Hiding only after sending the event keeps a
                                                    // recomposition from showing the dialog again.
                                                    showEmailOptOutDialog.value = false
                                                } else if (CloseDialogAction.type.name == dialogModel.primaryButtonAction()?.__typename) {
                                                    showEmailOptOutDialog.value = false
                                                }
                                            },
                                            dismiss = {
                                                showEmailOptOutDialog.value = false
                                            }
                                        )
                                    }
                                }
                            }
                        }
                    ),
                    EgdsButtonStyle.PRIMARY
                ),
                modifier = Modifier
                    .padding(dimensionResource(com.renvarix.egds.tokens.R.dimen.spacing__three))
                    .focusable()
                    .semantics {
                        // Test tag used to locate the whole card; the content description below is
                        // added only when the card model has accessibility data, using its
                        // toString text.
                        testTag = "timeSeriesTextGraph"
                        uiState.result.welnoBexCardUiModel?.accessibility?.let {
                            contentDescription = it.toString()
                        }
                    }
            )
        }

        is WelnoBexCardState.Empty -> {
            // The Empty state still draws the padded button, so the card is empty when the
            // trips-save flag is off; this button has no focusable or semantics modifiers.
            EgdsButton(
                buttonAction = EgdsButtonAttributes(
                    EgdsButtonContent(
                        false,
                        content = {
                            if (viewModel.isTripsSaveFlightAlertToggle()) {
                                TripsSaveDetailComponent(viewModel, searchParams, shoppingSearchCriteriaInput)
                            }
                        }
                    ),
                    EgdsButtonStyle.PRIMARY
                ),
                modifier = Modifier
                    .padding(dimensionResource(com.renvarix.egds.tokens.R.dimen.spacing__three))
            )
        }
    }
}

/**
 * Chooses between the shared UI price-insight component and the native views built from the card
 * item; the card item is ignored on the shared UI path.
 */
@Composable
private fun PriceInsightCardContent(
    viewModel: WelnoBexViewModel,
    searchParams: FlightSearchParams?,
    welnoBexCardContentResponseUiModel: WelnoBexCardItem,
) {
    if (viewModel.isSharedUIPriceInsightComponentEnabled()) {
        // Shared UI receives search criteria built from searchParams; ofNullable makes the input
        // absent when searchParams is null. checkedState is read as the current value, and because
        // that read happens during composition, the component recomposes when checked changes.
        SharedUiHost.Content {
            FlightSearchComponent(
                customData = OptionalInput.absent(),
                data = PriceInsightsTrackingCriteria(
                    searchCriteria = OptionalInput.ofNullable(searchParams?.createSearchCriteriaInput())
                ),
                modifier = Modifier,
                variant = UiVariant.VARIANT,
                checkedState = viewModel.checked.value
            )
        }
    } else {
        // Native path: the header renders whenever its model exists, whatever the content type.
        welnoBexCardContentResponseUiModel.welnoBexHeaderViewUiModel?.WelnoBexHeaderView()

        welnoBexCardContentResponseUiModel.welnoBexCardContentUiModel?.let {
            // Content type is matched by exact typename string; the text-based type shows the text
            // graph bound to the shared checked state.
            if (it.typeName == "WelnoBexTextBasedContent") {
                welnoBexCardContentResponseUiModel.welnoBexTimeSeriesTextGraphUiModel?.ShowTimeSeriesTextGraph(
                    viewModel.checked
                )
            }

            // The graph-based type shows the graph and forecast, each only if present; any other
            // typename shows only the header.
            if (it.typeName == "WelnoBexGraphBasedContent") {
                welnoBexCardContentResponseUiModel.welnoBexTimeSeriesGraphUiModel?.let { graph ->
                    WelnoBexTimeSeriesGraphView(graph)
                }
                welnoBexCardContentResponseUiModel.welnoBexCardForecastUiModel?.WelnoBexPredictionView()
            }
        }
    }
}

/**
 * Chooses opt-in or opt-out icon, text and accessibility text from showOptIn; reading
 * showOptIn.value during composition means that toggling checked elsewhere recomposes this view
 * with the other set.
 */
@Composable
private fun WelnoBexTimeSeriesTextGraphUiModel.ShowTimeSeriesTextGraph(showOptIn: MutableState<Boolean>) {
    val iconToken = if (showOptIn.value) {
        this.optInCardMessageIconToken
    } else {
        this.optOutCardMessageIconToken
    }

    val cardText = if (showOptIn.value) {
        this.optInCardMessageText
    } else {
        this.optOutCardMessageText
    }

    val cardContentDescription = if (showOptIn.value) {
        this.optInCardMessageAccessibility.toString()
    } else {
        this.optOutCardMessageAccessibility.toString()
    }

    WelnoBexTimeSeriesTextGraphView(
        priceInsightTimeSeriesTextGraphUiModel = this,
        cardIconToken = iconToken,
        cardText = cardText,
        cardContentDescription = cardContentDescription,
    )
}

/**
 * Turns a toggle action into an outgoing event. For ON the item must be a ToggleOnActionUiModel,
 * and for OFF it must be a ToggleOffActionUiModel; otherwise the cast throws a ClassCastException.
 */
fun handleAction(it: ToggleAction<*>, uiEvent: (UiState<*>) -> Unit) {
    when (it.type) {
        ToggleActionType.ON -> {
            val toggleOnActionUiModel = it.item as ToggleOnActionUiModel
            // With the logged-in validation flag set, the event carries the create-tracking action
            // for a notification-settings check; otherwise a SIGN_IN event carries the whole ON
            // model.
            if (toggleOnActionUiModel.validateTravelerLoggedInAction) {
                uiEvent.invoke(
                    UiState(
                        "CHECK_NOTIFICATION_SETTINGS",
                        toggleOnActionUiModel.createWelnoBexTrackingAction,
                    )
                )
            } else {
                uiEvent.invoke(
                    UiState(
                        "SIGN_IN",
                        toggleOnActionUiModel,
                    )
                )
            }
        }

        // Switching off sends DISABLE_SUBSCRIPTION with the model's client-side error dialog, so
        // the receiver can show that dialog if the call fails.
        ToggleActionType.OFF -> {
            val toggleOffActionUiModel = it.item as ToggleOffActionUiModel
            uiEvent.invoke(
                UiState(
                    "DISABLE_SUBSCRIPTION",
                    toggleOffActionUiModel.clientSideErrorRepresentationDialogUiModel,
                )
            )
        }
    }
}

/**
 * Renders nothing when searchParams is null, because the trips-save input is built from it.
 */
@Composable
private fun TripsSaveDetailComponent(
    viewModel: WelnoBexViewModel,
    searchParams: FlightSearchParams?,
    shoppingSearchCriteriaInput: SubscriptionFilters?,
) {
    if (searchParams != null) {
        // isChecked writes into the view model's checked state, which is the same state that
        // drives the text graph's opt-in variant and the shared UI checkedState; interactions are
        // forwarded to the view model unchanged.
        TripsSaveDetailView(
            tripsSaveItemInput = searchParams.toTripsSaveItemInput(
                destinationAirport = "",
                shoppingSearchCriteriaInput
            ),
            buttonType = TripsSaveButtonType.BUTTON,
            onInteraction = { apolloClientInteractionLinkInput ->
                viewModel.handleTripsSaveSearchInteraction(apolloClientInteractionLinkInput)
            },
            isChecked = { isChecked ->
                viewModel.checked.value = isChecked
            }
        )
    }
}
