/*
 * Renders the free-cancellation card inside a full-width surface with app-shell horizontal
 * padding, after reporting the current module state to two query-tracking composables. The state
 * is converted with toEGResultState, and only its value is handed to FreeCancellationCardContent,
 * so the card never sees the ModuleState itself. The JvmName annotation fixes the name of the
 * generated class.
 */
@file:JvmName("PackageUDPFreeCancellationComponentKt")

package com.ixrezo.packages.udp.features.freeCancellation.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import com.ixrezo.packages.udp.core.util.getAppShellHorizontalPadding
import com.ixrezo.packages.udp.core.util.toEGResultState
import com.ixrezo.packages.udp.data.rum.compose.TrackComponentQuery
import com.ixrezo.packages.udp.data.telemetry.compose.TrackPackageUDPComponentQueryTelemetry
import factories.ComponentOptions
import ui.packages.freecancellation.FreeCancellationCardContent
import g75.d0_2
import ga5.a_2
import uistate.ContentState
import uistate.ModuleState
import uistate.UiEvent

@Composable
internal fun FreeCancellationContent(
    state: ModuleState<ContentState>,
    inboundFlow: d0_2<UiEvent>,
    options: ComponentOptions?
) {
    a_2.a.a("UDP FreeCancellation: Composable ENTRY - state type=${state.status::class.simpleName}, hasData=${state.data != null}")

    // Both tracking calls use TYPE, so their records match the component's type string.
    TrackComponentQuery(
        type = PackageUDPFreeCancellationComponent.TYPE,
        state = state
    )

    TrackPackageUDPComponentQueryTelemetry(
        layoutName = PackageUDPFreeCancellationComponent.TYPE,
        componentName = PackageUDPFreeCancellationComponent.TYPE,
        state = state
    )

    // Conversion happens after both tracking calls, so tracking always receives the raw
    // ModuleState.
    val egState = state.toEGResultState()
    a_2.a.a("UDP FreeCancellation: EGResult = ${egState.value::class.simpleName}")

    // The fixed testTag lets UI tests find the card by name.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = getAppShellHorizontalPadding())
            .testTag("PackageUDPFreeCancellationCard"),
        color = Color.a.g()
    ) {
        FreeCancellationCardContent(
            modifier = Modifier,
            state = egState.value
        )
    }
}
