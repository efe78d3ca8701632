package ccui.provider.state

@Suppress("NOTHING_TO_INLINE")
inline fun runId(state: ProviderState?): String {
    return runIdOf(state)
}

// States without a run yield an empty id
fun runIdOf(state: ProviderState?): String {
    // Null also yields an empty id, as do Ready and Uninitialized.
    return when(state) {
        is ProviderState.Running -> state.runId
        is ProviderState.Error -> state.runId
        is ProviderState.Aborted -> state.runId
        else -> ""
    }
}
