/*
 * Bridges the component framework to Compose. A single stateless object forwards the module state,
 * the inbound event flow and the options unchanged to FreeCancellationContent.
 */
package com.ixrezo.packages.udp.features.freeCancellation.ui

import androidx.compose.runtime.Composable
import composers.ComponentComposer
import factories.ComponentOptions
import g75.d0_2
import uistate.ContentState
import uistate.ModuleState
import uistate.UiEvent

object PackageUDPFreeCancellationComponentComposer : ComponentComposer<ContentState> {
    @Composable
    override fun Compose(
        state: ModuleState<ContentState>,
        inboundFlow: d0_2<UiEvent>,
        options: ComponentOptions?
    ) {
        FreeCancellationContent(
            state = state,
            inboundFlow = inboundFlow,
            options = options
        )
    }
}
