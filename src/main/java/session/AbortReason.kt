package session

/**
 * Why a running agent request was stopped.
 */
enum class AbortReason {
    SCREEN_UNLOAD,
}
