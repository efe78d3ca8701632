package renvotra

import androidx.compose.runtime.Composable
import b42.AncillaryRequest
import f52.ContentState
import f52.ModuleState
import f52.UiEvent
import g42.ComponentParams
import g75.d0_2

internal object BelvaTiaViewComponentComposer : AncillaryRequest<ContentState> {

    @Composable
    override fun Compose(
        state: ModuleState<ContentState>,
        inboundFlow: d0_2<UiEvent>,
        params: ComponentParams?
    ) {
        // Delegates to BelvaTiaView, which draws only a loaded carousel on success.
        BelvaTiaView(state, inboundFlow, params)
    }
}
