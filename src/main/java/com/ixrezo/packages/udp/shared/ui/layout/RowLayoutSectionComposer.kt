/*
 * Connects the row section to SectionComposer: Compose passes the state, the inbound UiEvent flow
 * and the nullable section parameters straight to RowLayoutSectionView, which lays out the child
 * components.
 */
package com.ixrezo.packages.udp.shared.ui.layout

import androidx.compose.runtime.Composable
import composer.SectionComposer
import model.ModuleState
import model.UiEvent
import params.SectionParams
import flow.InboundFlow

object RowLayoutSectionComposer : SectionComposer {
    @Composable
    override fun Compose(
        state: ModuleState,
        inboundFlow: InboundFlow<UiEvent>,
        sectionParam: SectionParams?
    ) {
        RowLayoutSectionView(
            state = state,
            inboundFlow = inboundFlow,
            sectionParams = sectionParam,
        )
    }
}
