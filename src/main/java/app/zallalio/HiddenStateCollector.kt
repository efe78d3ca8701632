/*
 * Collects a Boolean visibility flow and calls onHidden for each false value; true values do
 * nothing, so repeated false values call onHidden repeatedly.
 */
package app.zallalio

import kotlinx.coroutines.flow.FlowCollector

class HiddenStateCollector<T>(private val onHidden: () -> Unit) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        onVisibilityChanged(value)
    }

    suspend fun onVisibilityChanged(visible: Boolean) {
        if (!visible) {
            onHidden()
        }
    }
}
