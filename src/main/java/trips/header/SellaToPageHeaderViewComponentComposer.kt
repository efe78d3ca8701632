/*
 * Renders the page header by passing the module state, the inbound event flow and the optional
 * header args unchanged to CustomerNotificationContent.
 */
package trips.header

import androidx.compose.runtime.Composable
import g75.d0_2
import module.ContentState
import module.ModuleState
import module.UiEvent
import params.TripsHeaderArgs
import rendering.ContentRenderer

object SellaToPageHeaderViewComponentComposer : ContentRenderer<ContentState> {
    @Composable
    override fun Compose(
        state: ModuleState<ContentState>,
        inboundFlow: d0_2<UiEvent>,
        args: TripsHeaderArgs?,
    ) {
        CustomerNotificationContent(state, inboundFlow, args)
    }
}
