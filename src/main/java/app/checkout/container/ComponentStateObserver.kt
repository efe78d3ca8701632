package app.checkout.container

import e42.StateHolder
import e42.StateValue
import e52.DataResult
import e52.StateObserver
import g42.ComponentStore

internal class ComponentStateObserver(
    val containerStateManager: StateHolder.Manager<DataResult>,
    override val componentsStore: ComponentStore
) : StateObserver() {
    /**
     * Any state change sets the container result to Pending; the changed states are not inspected.
     */
    override suspend fun onStateChanged(states: List<StateValue<*>>) {
        containerStateManager.update { withHiddenState(it) }
    }

    private fun withHiddenState(it: DataResult) = it.withState(DataResult.Pending())
}
