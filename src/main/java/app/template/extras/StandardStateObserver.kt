package app.template.extras

import app.template.components.ComponentsStore
import app.template.observer.DataResult
import app.template.observer.StateObserver
import statemanagement.StateHolder
import app.template.state.StateValue

/**
 * A container's default component observer: the page shows ([DataResult.Success]) once it has
 * components.
 */
class StandardStateObserver(
    private val containerStateManager: StateHolder<DataResult>,
    override val componentsStore: ComponentsStore,
) : StateObserver() {
    override suspend fun onStateChanged(state: List<StateValue<*>>) {
        if (state.isNotEmpty()) containerStateManager.update { it.withState(DataResult.Success()) }
    }
}
