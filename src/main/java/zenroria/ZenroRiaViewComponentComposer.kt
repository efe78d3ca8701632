package zenroria

import androidx.compose.runtime.Composable
import components.ComponentComposer
import modulestate.ContentState
import modulestate.ModuleState
import modulestate.UiEvent
import modifiers.ComponentModifier
import registry.InboundFlow

/**
 * A stateless singleton that only forwards to DataStore.
 */
object ZenroRiaViewComponentComposer : ComponentComposer<ContentState> {
    @Composable
    override fun Compose(
        state: ModuleState<ContentState>,
        inboundFlow: InboundFlow<UiEvent>,
        modifier: ComponentModifier?,
    ) {
        // The modifier may be null and is passed on as is.
        DataStore.viewComponent(state, inboundFlow, modifier)
    }
}
