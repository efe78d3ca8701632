/*
 * Defines the row layout section module with type key RowLayoutSection. It begins in a success
 * state and discards every intent, so drawing the row is left to RowLayoutSectionView through
 * RowLayoutSectionComposer.
 */
package com.ixrezo.packages.udp.shared.ui.layout

import module.BaseModule
import scope.CoroutineScope
import state.StateHolder
import model.ModuleState
import model.UiEvent
import params.AssistedParams

class RowLayoutSection(
    override val assistedParams: AssistedParams?,
    override val scope: CoroutineScope,
) : BaseModule() {

    companion object {
        const val TYPE = "RowLayoutSection"
    }

    override val type: String = TYPE
    override val initialState = ModuleState(ModuleState.UiStateSuccess)
    override val stateManager = StateHolder<ModuleState>(stateHolder)

    override fun handle(intent: UiEvent) {
        // Layout sections handle no intents.
    }
}
