package com.ixrezo.packages.udp.shared.ui.layout

import module.BaseModule

import scope.ModuleScope

import state.StateHolder

import model.ModuleState
import model.UiEvent

import section.AssistedParams

// ═══════════════════════════════════════════════════════════════
//  TOOLBAR LAYOUT SECTION — Module
//
//  Layout-only section. Zero interactive events.
// ═══════════════════════════════════════════════════════════════

class ToolbarLayoutSection(
    override val assistedParams: AssistedParams?,
    override val scope: ModuleScope
) : BaseModule() {

    companion object {
        const val TYPE = "ToolbarLayoutSection"
    }

    /**
     * Starts in the success state because a layout container has nothing to load.
     */
    override val initialState: ModuleState = ModuleState(
        uiState = ModuleState.UiStateSuccess
    )

    /**
     * Reuses TYPE so the constant and the instance value cannot drift apart.
     */
    override val type = TYPE

    override val stateManager: StateHolder<ModuleState> = StateHolder(stateHolder)

    /**
     * Every event is ignored, so no event changes this module's state.
     */
    override fun handle(intent: UiEvent) {
        // No interactive events — this is a pure layout container.
    }
}
