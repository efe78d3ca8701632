/*
 * Bridges a Boolean flow into Compose state: VisibilityCollector writes every emitted value into
 * the given MutableState through setLoadingFlag, so composables that read it recompose.
 */
package lodging.propertycompare

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

internal class VisibilityCollector(private val visibleState: MutableState<Boolean>) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        setVisible(value)
    }

    private fun setVisible(visible: Boolean) {
        setLoadingFlag(visibleState, visible)
    }
}

internal fun setLoadingFlag(mutableState: MutableState<Boolean>, isLoading: Boolean) {
    mutableState.value = isLoading
}
