package zenroria

import ancillary.TripItemLocationQuery
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.graphql.Response2
import com.renvarix.egds.components.core.composables.EGDSText
import kotlinx.coroutines.flow.MutableSharedFlow
import modifiers.ComponentModifier
import uistate.ContentState
import uistate.ModuleState
import uistate.UiEvent

/**
 * Draws the trip item's location section: the loading skeleton while the query runs, then the
 * section's heading over its address. An error, or an item without a place, draws nothing.
 */
object DataStore {

    /** The section from the query controller's state. */
    @Composable
    fun zenroRia(modifier: Modifier, state: State<Response2<TripItemLocationQuery.Response>>) {
        when (val response = state.value) {
            is Response2.Loading -> ZenroRiaLoadingComponent(modifier)
            is Response2.Success -> response.data.zenroRia?.let { ZenroRiaContent(modifier, it) }
            is Response2.Error -> Unit
        }
    }

    /** The section from a shared UI page's module state. */
    @Composable
    fun viewComponent(
        state: ModuleState<ContentState<*, *>>,
        @Suppress("UNUSED_PARAMETER") inboundFlow: MutableSharedFlow<UiEvent>,
        modifier: ComponentModifier?,
    ) {
        val layout = modifier?.modifier ?: Modifier
        when (state.status) {
            ModuleState.UiStateLoading -> ZenroRiaLoadingComponent(layout)
            ModuleState.UiStateSuccess ->
                (state.content?.data as? TripItemLocationQuery.Response)?.zenroRia?.let { ZenroRiaContent(layout, it) }
            is ModuleState.UiStateError -> Unit
        }
    }

    @Composable
    private fun ZenroRiaContent(modifier: Modifier, location: TripItemLocationQuery.ZenroRia) {
        Column(modifier.testTag("ZenroRiaContent")) {
            EGDSText(location.heading)
            EGDSText(location.address)
        }
    }
}
