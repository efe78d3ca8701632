package logging

/**
 * What a module's load was handled by, as the monitoring logs report it.
 */
enum class ActionHandler {
    NETWORK,
}
