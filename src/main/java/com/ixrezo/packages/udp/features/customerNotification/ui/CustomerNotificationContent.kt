/*
 * Draws the customer notification banner from a module state. It first registers query tracking
 * and telemetry under the component type, then reads the state as a result state and hands it to
 * showBanner inside a full-width, transparent Surface.
 */
@file:JvmName("PackageUDPCustomerNotificationComponentKt")

package com.ixrezo.packages.udp.features.customerNotification.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.ixrezo.packages.udp.core.util.getAppShellHorizontalPadding
import com.ixrezo.packages.udp.core.util.toEGResultState
import com.ixrezo.packages.udp.data.rum.compose.TrackComponentQuery
import com.ixrezo.packages.udp.data.telemetry.compose.TrackPackageUDPComponentQueryTelemetry
import factories.ComponentModifier
import galnezo.showBanner
import modules.ContentState
import modules.ModuleState
import modules.UiEvent
import registry.InboundFlow

@Composable
fun CustomerNotificationContent(
    state: ModuleState<ContentState>,
    inboundFlow: InboundFlow<UiEvent>,
    modifier: ComponentModifier?
) {
    TrackComponentQuery(PackageUDPCustomerNotificationComponent.TYPE, state)

    TrackPackageUDPComponentQueryTelemetry(
        PackageUDPCustomerNotificationComponent.TYPE,
        PackageUDPCustomerNotificationComponent.TYPE,
        state
    )

    // Delegated with by, so each change to the result state is read here and recomposes the
    // Surface with the new banner data.
    val data by state.toEGResultState()
    Surface(
        modifier = Modifier.fillMaxWidth().padding(horizontal = getAppShellHorizontalPadding()),
        color = Color.Transparent
    ) {
        // The horizontal padding is applied on the Surface, so the banner itself gets a plain
        // Modifier.
        showBanner(Modifier, data) {
        }
    }
}
