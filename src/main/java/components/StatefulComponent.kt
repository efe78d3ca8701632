package components

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import statemanagement.StateHolder
import uistate.ModuleState
import uistate.UiEvent

/**
 * A module of a shared UI page: it keeps its state in [stateManager], takes the page's events on
 * [inboundFlow] and sends its own on [outboundFlow]. [type] names the module and [id] the
 * instance.
 */
interface StatefulComponent<S> {
    val type: String
    val id: String?

    /** Set once the module is wrapped by a container. */
    var wrapped: Boolean

    fun isPrimary(): Boolean

    val stateManager: StateHolder<ModuleState<S>>
    val inboundFlow: MutableSharedFlow<UiEvent>
    val outboundFlow: SharedFlow<UiEvent>
}
