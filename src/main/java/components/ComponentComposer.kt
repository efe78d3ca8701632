package components

import androidx.compose.runtime.Composable
import kotlinx.coroutines.flow.MutableSharedFlow
import modifiers.ComponentModifier
import uistate.ModuleState
import uistate.UiEvent

/**
 * Draws a module of a shared UI page from its [ModuleState]; the module hears the page's events on
 * the inbound flow (a refresh, say) and is laid out with the page's modifier, when it gives one.
 */
interface ComponentComposer<T> {
    @Composable
    fun Compose(
        state: ModuleState<T>,
        inboundFlow: MutableSharedFlow<UiEvent>,
        modifier: ComponentModifier?,
    )
}
