/*
 * Holds the modules in a state flow and combines their states into one list, which follows both
 * additions and state changes.
 */
package app.template.components

import app.template.state.StateValue
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.update

/**
 * The modules of a container's page, in template order. [states] follows the state of each.
 */
class ComponentsStore {
    private val entries = MutableStateFlow<List<Component>>(emptyList())

    /**
     * The JVM name avoids a clash with getComponents, which would otherwise compile to the same
     * getter signature.
     */
    @get:JvmName("components")
    val components: List<Component>
        get() = entries.value

    fun getComponents(): List<Component> = entries.value

    fun add(component: Component) {
        // update appends atomically, and nothing checks for duplicates.
        entries.update { it + component }
    }

    fun states(): Flow<List<StateValue<*>>> = entries.flatMapLatest { list ->
        if (list.isEmpty()) {
            // combine over no flows emits nothing, so an empty store emits one empty list instead.
            flowOf(emptyList())
        } else {
            // Values arrive in list order, so each index pairs a state with its component's key
            // id: two components in states "a" and null give [StateValue(id1, "a"),
            // StateValue(id2, null)].
            combine(list.map { component -> component.state }) { values ->
                list.mapIndexed { index, component -> StateValue(component.key.id, values[index]) }
            }
        }
    }
}
