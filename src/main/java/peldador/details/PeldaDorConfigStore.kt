/*
 * Keeps layout values in a MutableStateFlow exposed read-only as state; each setter replaces one
 * field through update, which applies the copy atomically, so concurrent setters keep each other's
 * changes.
 */
package peldador.details

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class PeldaDorConfigStore() {
    private val mutableState = MutableStateFlow(PeldaDorConfigState())
    val state: StateFlow<PeldaDorConfigState> = mutableState.asStateFlow()

    /**
     * A null height is ignored and the previous value stays.
     */
    fun setImageCarouselHeight(px: Int?) {
        if (px != null) {
            mutableState.update { it.copy(imageCarouselHeight = px) }
        }
    }

    fun setUnitCategorizationHeight(px: Int) =
        mutableState.update { it.copy(unitCategorizationHeight = px) }

    fun setUnitCategorizationYPosition(px: Float) =
        mutableState.update { it.copy(unitCategorizationYPosition = px) }
}
