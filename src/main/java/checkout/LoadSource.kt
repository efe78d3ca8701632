package checkout

/**
 * Where a checkout module's data came from when it loaded.
 */
enum class LoadSource {
    NETWORK,
}
