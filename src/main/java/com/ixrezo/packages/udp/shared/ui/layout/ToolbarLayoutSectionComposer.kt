/*
 * Bridges the section composer contract to the toolbar view, forwarding all three arguments
 * unchanged.
 */
package com.ixrezo.packages.udp.shared.ui.layout

import androidx.compose.runtime.Composable

import composer.SectionComposer

import model.ModuleState
import model.UiEvent

import section.SectionModel

import registry.InboundFlow

/**
 * As an object, one shared instance is returned by every provider call.
 */
object ToolbarLayoutSectionComposer : SectionComposer<Any> {
    @Composable
    override fun Compose(state: ModuleState, inboundFlow: InboundFlow<UiEvent>, sectionModel: SectionModel?) {
        ToolbarLayoutSectionView(state, inboundFlow, sectionModel)
    }
}
