/*
 * Draws the save-your-way loyalty component from the module state and inbound event flow. The
 * compose parameters are not passed on.
 */
package app.checkout3

import androidx.compose.runtime.Composable
import checkout.loyalty.burn.LoyaltySaveYourWayModuleComponentV2
import composers.ModuleComposer
import models.ContentState
import models.ModuleState
import models.UiEvent
import params.ComposeParams
import registry.InboundFlow

class LoyaltySaveYourWayModuleComposer : ModuleComposer<ContentState> {
    @Composable
    override fun Compose(
        state: ModuleState<ContentState>,
        inboundFlow: InboundFlow<UiEvent>,
        composeParams: ComposeParams?
    ) {
        LoyaltySaveYourWayModuleComponentV2.RenderSaveYourWayModule(
            state = state,
            inboundFlow = inboundFlow
        )
    }
}
