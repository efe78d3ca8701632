/*
 * Renders the package price summary card. It records tracking and telemetry for the module state
 * and converts that state into an EGResult state. It resolves checkout button primers from the
 * view arguments' primer flow, using default primers when there is no flow or no value yet.
 * PriceSummaryContent builds a click handler that sends an OnCheckoutClick intent into the inbound
 * flow, carrying the primers plus the misId and multiItemPriceToken from the view arguments. It
 * then passes the result state, primers and handler to PriceSummarySurface, which wraps
 * PackageCrossSellCardBody in a shadowed surface with rounded top corners.
 */
package com.ixrezo.packages.udp.features.priceSummary.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.dp
import com.eg.zenlatro.packages.udp.data.CheckoutButtonPrimers
import com.eg.zenlatro.packages.udp.data.DynamicPrimers
import com.ixrezo.packages.udp.core.util.toEGResultState
import com.ixrezo.packages.udp.data.rum.compose.TrackComponentQuery
import com.ixrezo.packages.udp.data.telemetry.compose.TrackPackageUDPComponentQueryTelemetry
import com.ixrezo.packages.udp.features.container.core.PackageUDPViewArgs
import com.renvarix.egds.tokens.ColorTokens
import com.renvarix.egds.tokens.DesignTokens
import componentkit.ComponentContext
import componentkit.LocalComponentArguments
import componentstate.ModuleLevel
import componentstate.ModuleState
import componentstate.UiEvent
import eventflow.InboundFlow
import eventflow.MapSourceFactory
import flowstate.StateCollector
import logging.Logger
import pricesummary.PackageCrossSellCardBody
import query.PriceSummaryQuery
import result.EGResult

@Composable
fun PriceSummaryContent(
    state: ModuleState<ModuleLevel>,
    inboundFlow: InboundFlow<UiEvent>,
    modifier: ComponentContext?,
) {
    // Both trackers receive the module state under the same component identifier, and the
    // telemetry call uses state as its effect key.
    TrackComponentQuery("PackagePriceSummary", state)
    TrackPackageUDPComponentQueryTelemetry(
        componentId = "PackagePriceSummary",
        componentName = "PackagePriceSummary",
        effectKey = state,
    )
    Logger.log("UDP PriceSummary: Composable called - state type=${state.status::class.simpleName}, hasData=${state.data != null}")

    // The safe cast yields null when the arguments hold no PackageUDPViewArgs, and every later use
    // reads it through null-safe access.
    val udpViewArgs = LocalComponentArguments.current.arguments[PackageUDPViewArgs::class] as? PackageUDPViewArgs
    val queryState = state.toEGResultState()

    // The flow is recreated only when the view arguments change. Without view arguments a source
    // holding null is used, so the collected value stays null and the default primers apply.
    val primersFlow = remember(udpViewArgs) {
        udpViewArgs?.primersFlow ?: MapSourceFactory.create<DynamicPrimers?>(null)
    }
    val asyncPrimers = StateCollector.collectAsState(primersFlow, null)
    val derivedPrimers = remember {
        derivedStateOf {
            // Fall back to the default checkout primers until dynamic primers arrive
            asyncPrimers.value?.checkoutButtonPrimers ?: CheckoutButtonPrimers.defaultPrimers()
        }
    }
    Logger.log("UDP PriceSummary: Rendering with checkoutPrimers - text=${derivedPrimers.value.text}")

    // Reading derivedPrimers.value here subscribes this composable, so a change of primers
    // recomposes it and rebuilds the remembered click handler.
    val primers = derivedPrimers.value
    // The handler is keyed on primers so it is rebuilt when they change, yet it reads
    // derivedPrimers.value at click time, so the intent carries the primers current at the moment
    // of the click.
    val onCheckoutClick: () -> Unit = remember(inboundFlow, primers, udpViewArgs) {
        {
            Logger.log("UDP PriceSummary: Checkout clicked")
            inboundFlow.send(
                PackageUDPPriceSummaryComponent.PriceSummaryIntents.OnCheckoutClick(
                    primers = derivedPrimers.value,
                    misId = udpViewArgs?.misId,
                    multiItemPriceToken = udpViewArgs?.multiItemPriceToken
                )
            )
        }
    }

    PriceSummarySurface(queryState, primers, onCheckoutClick)
}

@Composable
private fun PriceSummarySurface(
    queryState: State<out EGResult<PriceSummaryQuery.Data>>,
    primers: CheckoutButtonPrimers,
    onCheckoutClick: () -> Unit,
) {
    // Only the top corners are rounded, and the bottom corners stay square.
    val surfaceShape = RoundedCornerShape(
        topStart = DesignTokens.surfaceCornerRadius(),
        topEnd = DesignTokens.surfaceCornerRadius(),
        bottomStart = 0.dp,
        bottomEnd = 0.dp
    )
    Box(modifier = Modifier.fillMaxWidth()) {
        // The shadow and the surface share one shape so the shadow follows the rounded outline.
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .shadow(
                    elevation = DesignTokens.surfaceShadowElevation(),
                    shape = surfaceShape,
                ),
            shape = surfaceShape,
            color = ColorTokens.surfaceColor(),
            tonalElevation = DesignTokens.surfaceTonalElevation()
        ) {
            Box(
                modifier = Modifier.padding(
                    horizontal = DesignTokens.surfacePadding(),
                    vertical = DesignTokens.surfacePadding()
                )
            ) {
                PackageCrossSellCardBody(
                    queryState = queryState,
                    checkoutPrimers = primers,
                    onCheckOutClick = onCheckoutClick,
                )
            }
        }
    }
}
