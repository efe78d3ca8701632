package app.template.state

/**
 * The state that one component of a container (by its [componentId]) holds now.
 */
data class StateValue<T>(val componentId: String, val value: T)
