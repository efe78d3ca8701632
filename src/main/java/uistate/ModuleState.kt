package uistate

/**
 * A module's state: its [status] and, once it has some, its [content]. A new module is loading.
 */
data class ModuleState<T>(
    val status: Status = UiStateLoading,
    val content: T? = null,
) {
    sealed interface Status

    data object UiStateLoading : Status

    data object UiStateSuccess : Status

    data class UiStateError(val throwable: Throwable) : Status
}
