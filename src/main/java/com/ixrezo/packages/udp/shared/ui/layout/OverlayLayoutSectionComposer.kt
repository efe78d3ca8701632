/*
 * Adapts the overlay section to the SectionComposer contract: Compose passes the module state, the
 * inbound UiEvent flow and the possibly null section parameters unchanged to
 * OverlayLayoutSectionView.
 */
package com.ixrezo.packages.udp.shared.ui.layout

import androidx.compose.runtime.Composable
import composer.SectionComposer
import model.ModuleState
import model.UiEvent
import params.SectionParams
import flow.InboundFlow

object OverlayLayoutSectionComposer: SectionComposer {
    @Composable
    override fun Compose(
        state: ModuleState,
        inboundFlow: InboundFlow<UiEvent>,
        sectionParam: SectionParams?
    ) {
        OverlayLayoutSectionView(
            state = state,
            inboundFlow = inboundFlow,
            sectionParams = sectionParam,
        )
    }
}
