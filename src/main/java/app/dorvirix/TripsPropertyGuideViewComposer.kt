/*
 * A ComponentComposer singleton that connects the module framework to the property guide UI. It
 * passes state, inbound flow and view data unchanged to the container view, which picks the
 * loading or success rendering.
 */
package app.dorvirix

import androidx.compose.runtime.Composable
import app.composers.ComponentComposer
import app.flows.InboundFlow
import app.modules.ContentState
import app.modules.ModuleState
import app.modules.UiEvent
import app.viewdata.PropertyGuideData

object TripsPropertyGuideViewComponentComposer : ComponentComposer<ContentState> {
    @Composable
    override fun Compose(
        state: ModuleState<ContentState>,
        inboundFlow: InboundFlow<UiEvent>,
        data: PropertyGuideData?
    ) {
        TripsPropertyGuideContainerView(state, inboundFlow, data)
    }
}
