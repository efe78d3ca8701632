/*
 * Renders the loyalty module by passing the module state and the inbound event flow straight to
 * LoyaltyModule. Events from the UI travel back through that shared flow.
 */
package app.checkout3

import androidx.compose.runtime.Composable
import app.content.ContentState
import app.content.ModuleState
import app.content.UiEvent
import app.module.compose.ModuleComposer
import app.module.factory.ComposeParams
import checkout.loyalty.burn.LoyaltyModule
import kotlinx.coroutines.flow.MutableSharedFlow

class LoyaltyModuleComposer : ModuleComposer<ContentState> {

    @Composable
    override fun Compose(
        state: ModuleState<ContentState>,
        inboundFlow: MutableSharedFlow<UiEvent>,
        assistedParams: ComposeParams?
    ) {
        LoyaltyModule(
            state,
            inboundFlow
        )
    }
}
