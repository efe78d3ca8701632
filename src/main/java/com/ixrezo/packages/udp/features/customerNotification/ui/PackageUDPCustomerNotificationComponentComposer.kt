/*
 * Singleton composer that routes the framework's Compose call to CustomerNotificationContent,
 * passing the state, inbound event flow and modifier through unchanged.
 */
package com.ixrezo.packages.udp.features.customerNotification.ui

import androidx.compose.runtime.Composable
import composables.ComposableComponent
import factories.ComponentModifier
import modules.ContentState
import modules.ModuleState
import modules.UiEvent
import registry.InboundFlow

object PackageUDPCustomerNotificationComponentComposer : ComposableComponent<ContentState> {
    @Composable
    override fun Compose(
        state: ModuleState<ContentState>,
        inboundFlow: InboundFlow<UiEvent>,
        modifier: ComponentModifier?
    ) {
        CustomerNotificationContent(state, inboundFlow, modifier)
    }
}
