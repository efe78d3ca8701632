/*
 * Compose entry point that renders the module by passing its state, the inbound event flow and the
 * optional display params unchanged to zallaLioContainerView. As an object, it keeps no state
 * between compositions.
 */
package app.zallalio

import androidx.compose.runtime.Composable
import composers.ComponentComposer
import kotlinx.coroutines.flow.MutableSharedFlow
import state.ContentState
import state.ModuleState
import state.UiEvent
import params.ModuleDisplayParams

internal object ZallaLioComposer : ComponentComposer<ContentState> {
    @Composable
    override fun Compose(
        state: ModuleState<ContentState>,
        inboundFlow: MutableSharedFlow<UiEvent>,
        params: ModuleDisplayParams?
    ) {
        zallaLioContainerView(state, inboundFlow, params)
    }
}
