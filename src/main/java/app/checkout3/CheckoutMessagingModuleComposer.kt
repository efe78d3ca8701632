/*
 * Draws the checkout messaging component for a module state, but only when the compose parameters
 * are ComposeDetails. If they are null or of any other type, nothing is drawn.
 */
package app.checkout3

import androidx.compose.runtime.Composable
import composers.ModuleComposer
import details.ComposeDetails
import messaging.CheckoutMessagingModule
import models.ContentState
import models.ModuleState
import models.UiEvent
import params.ComposeParams
import registry.InboundFlow

class CheckoutMessagingModuleComposer : ModuleComposer<ContentState> {
    @Composable
    override fun Compose(
        state: ModuleState<ContentState>,
        inboundFlow: InboundFlow<UiEvent>,
        composeParams: ComposeParams?
    ) {
        if (composeParams is ComposeDetails) {
            CheckoutMessagingModule(state, inboundFlow, composeParams)
        }
    }
}
