/*
 * Reacts to any component state change by replacing the container's current data result with a
 * Pending state.
 */
package app.checkout.container

import statemanagement.StateHolder
import app.template.state.StateValue
import app.template.observer.DataResult
import app.template.observer.StateObserver
import app.template.components.ComponentsStore

class ComponentStateObserver(
    val containerStateManager: StateHolder<DataResult>,
    override val componentsStore: ComponentsStore
) : StateObserver() {
    /**
     * The changed states are never inspected, so every notification marks the result pending.
     */
    override suspend fun onStateChanged(states: List<StateValue<*>>) {
        containerStateManager.update { withHiddenState(it) }
    }

    private fun withHiddenState(it: DataResult) = it.withState(DataResult.Pending())
}
