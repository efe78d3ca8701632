/*
 * Runs as an effect with a coroutine scope and sends ComponentEvent.Initialize into the shared
 * inbound UiEvent flow once per invocation, suspending until the flow accepts it.
 */
package app.zallalio

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import state.ComponentEvent
import uistate.UiEvent

class EmitInitialActionEffect(
    private val inboundFlow: MutableSharedFlow<UiEvent>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        inboundFlow.emit(ComponentEvent.Initialize)
    }
}
