package app.providers

/**
 * The network state that the shared UI's composition local hands to components: connected,
 * disconnected, or not known (no provider).
 */
enum class ConnectionStatus {
    CONNECTED,
    DISCONNECTED,
    UNKNOWN,
}
