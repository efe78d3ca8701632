package app.template.observer

import app.template.components.ComponentsStore
import app.template.state.StateValue
import kotlinx.coroutines.flow.Flow

/**
 * Follows the states of a container's components: each change hands the states of them all to
 * [onStateChanged].
 */
abstract class StateObserver : StateCollector<List<StateValue<*>>> {
    abstract val componentsStore: ComponentsStore

    override val stateFlow: Flow<List<StateValue<*>>>
        get() = componentsStore.states()
}
