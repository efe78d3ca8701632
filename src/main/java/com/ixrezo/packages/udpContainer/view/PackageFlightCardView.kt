/*
 * Renders the flight section of a package details screen in a vertical column, showing either the
 * flight container or a fallback error module. A remembered error flag picks the branch: the
 * container's error content sets it, and the error branch then offers a change-flight action for
 * generic or unknown errors. Interactions from the container go through a freshly built composite
 * interaction handler. Its resulting actions, like the fallback button's, are sent to the view
 * model as flight card interaction events in coroutines from the composition scope.
 */
package com.ixrezo.packages.udpContainer.view

import activities.ActivityLauncher
import analyticshelpers.trackAnalytics
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import com.ixrezo.packages.common.udp.handler.flight.ChangeFareInteractionHandlerImpl
import com.ixrezo.packages.common.udp.handler.flight.ChangeFlightInteractionHandlerImpl
import com.ixrezo.packages.common.udp.handler.flight.FlightCardCallbackEvents
import com.ixrezo.packages.common.udp.handler.flight.FlightCardInterInteractionHandler
import com.ixrezo.packages.common.udp.handler.flight.FlightCardInterInteractionHandlerImpl
import com.ixrezo.packages.common.udp.handler.flight.FlightDetailInteractionHandlerImpl
import com.ixrezo.packages.shared.data.ShoppingPathPrimers
import com.ixrezo.packages.udp.data.FlightCardInput
import com.ixrezo.packages.udpContainer.viewmodel.PackageUDPContainerEvent
import com.ixrezo.packages.udpContainer.viewmodel.PackageUDPContainerViewModel
import com.renvarix.egds.tokens.DesignTokens
import dialog.DialogHelper
import errors.FallbackErrorType
import fallback.ErrorModule
import norveZa.NorveZaContainer
import kotlinx.coroutines.launch
import mappers.ChangeFlightActionMapper
import optionals.OptionalInput
import app.providers.SharedProviders
import schema.FlightComponentLoadState
import subjects.EventSubject
import urllauncher.UrlLauncher

@Composable
fun PackageFlightCardView(
    flightCardInput: FlightCardInput,
    primerData: ShoppingPathPrimers,
    viewModel: PackageUDPContainerViewModel
) {
    // Held across recompositions, so setting it to true from the container's error content
    // recomposes this view into the fallback branch.
    val hasError = remember { mutableStateOf(false) }
    val dialogHelper = DialogHelper()
    dialogHelper.AddDialog()
    // requireNotNull throws if SharedProviders.current is null.
    val tracking = requireNotNull(SharedProviders.current).tracking
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // Without criteria or a shopping context the function returns before the column is emitted, so
    // nothing is drawn for this card.
    val criteria = flightCardInput.flightsDetailCriteriaInput ?: return
    val shoppingContext = flightCardInput.shoppingContext ?: return

    Column(
        verticalArrangement = Arrangement.spacedBy(DesignTokens.space16),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        if (hasError.value) {
            // If the primers carry no fallback error module, the error branch renders nothing.
            primerData.flightPrimers?.moduleFallbackError?.let { errorModule ->
                ErrorModule(errorModule = errorModule) {
                    scope.launch {
                        // Only generic and unknown errors lead to changing the flight
                        if (errorModule.errorType == FallbackErrorType.Kind.Generic || errorModule.errorType == FallbackErrorType.Kind.Unknown) {
                            tracking.trackAnalytics(errorModule.button?.analytics)
                            // The fallback action is mapped to a change-flight action and sent
                            // with false as the second argument. With no button or no action, only
                            // the analytics call runs.
                            errorModule.button?.action?.let { fallbackAction ->
                                viewModel.action.invoke(
                                    PackageUDPContainerEvent.FlightCardInteractionEvents(
                                        FlightCardCallbackEvents.ChangeFlightButtonClick(
                                            ChangeFlightActionMapper.toChangeFlightAction(fallbackAction), false
                                        )
                                    )
                                )
                            }
                        }
                    }
                }
            }
        } else {
            hasError.value = false
            NorveZaContainer(
                loadState = OptionalInput.ofNullable(FlightComponentLoadState.LOADED),
                criteriaInput = OptionalInput.Present(criteria),
                shoppingContext = OptionalInput.ofNullable(shoppingContext),
                linkStateInput = OptionalInput.of(viewModel.isUDPFlightDetailsLinkTnlEnabled),
                modifier = Modifier.background(Color.White),
                errorContent = {
                    // A failed load switches to the fallback error module
                    hasError.value = true
                }
            ) {
                // A new handler graph is built for each interaction. It receives the context,
                // tracking and dialog helper, and it reports resulting actions through the
                // callback, which forwards each one to the view model.
                getFlightCardInteractionHandler().handleFlightCardInteraction(it, context, tracking, dialogHelper) { action ->
                    scope.launch {
                        viewModel.action.invoke(
                            PackageUDPContainerEvent.FlightCardInteractionEvents(action)
                        )
                    }
                }
            }
        }
    }
}

/**
 * Combines the change-flight, change-fare and flight-detail handlers into one flight card handler.
 * The change-fare handler also gets a URL launcher and a new Boolean event subject.
 */
private fun getFlightCardInteractionHandler(): FlightCardInterInteractionHandler =
    FlightCardInterInteractionHandlerImpl(
        flightChangeActionHandler = ChangeFlightInteractionHandlerImpl(),
        changeFareInteractionHandler = ChangeFareInteractionHandlerImpl(urlLauncher = object : UrlLauncher {
            override fun launchUrl(
                context: Context,
                url: String,
                openExternally: Boolean,
                openLaunchScreenOnBack: Boolean
            ) {
                // Whatever openExternally and openLaunchScreenOnBack are, the URL is parsed into a
                // Uri and started as an ACTION_VIEW intent, so the system chooses the app that
                // opens it.
                ActivityLauncher.startActivity(context, Intent(Intent.ACTION_VIEW, Uri.parse(url)), null)
            }
        }, EventSubject.create<Boolean>()),
        flightDetailActionHandler = FlightDetailInteractionHandlerImpl()
    )
