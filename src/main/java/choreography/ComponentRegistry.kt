package choreography

import app.graphql.Response2
import kotlinx.coroutines.flow.StateFlow

/**
 * Registry for components taking part in choreographed loading.
 */
interface ComponentRegistry {
    /**
     * Listener interface for monitoring queue state changes.
     */
    interface QueueListener {
        /** Called when a queue becomes empty (all items processed/removed). */
        fun onQueueEmpty()
    }

    /**
     * Registers a component's response state with the registry.
     *
     * @param state Response state from the component
     * @param componentTag Optional tag identifying the component
     * @return The load state of the registered component
     */
    fun register(state: StateFlow<Response2<*>>, componentTag: String? = null): StateFlow<ComponentLoadState>

    /**
     * Clears all registered components.
     */
    fun clearRegisteredComponents()

    /**
     * Registers a listener to be notified when any queue becomes empty.
     *
     * @param listener The listener to register for queue state changes.
     */
    fun registerQueueListener(listener: QueueListener)
}
