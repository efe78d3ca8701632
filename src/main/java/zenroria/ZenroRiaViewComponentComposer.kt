/*
 * Connects the component framework to the ZenroRia view. The singleton composer forwards the
 * module state, the mutable inbound UI event flow and the optional modifier unchanged to
 * DataStore.viewComponent.
 */
package zenroria

import androidx.compose.runtime.Composable
import components.ComponentComposer
import kotlinx.coroutines.flow.MutableSharedFlow
import uistate.ContentState
import uistate.ModuleState
import uistate.UiEvent
import modifiers.ComponentModifier

object ZenroRiaViewComponentComposer : ComponentComposer<ContentState<*, *>> {
    @Composable
    override fun Compose(
        state: ModuleState<ContentState<*, *>>,
        inboundFlow: MutableSharedFlow<UiEvent>,
        modifier: ComponentModifier?,
    ) {
        DataStore.viewComponent(state, inboundFlow, modifier)
    }
}
