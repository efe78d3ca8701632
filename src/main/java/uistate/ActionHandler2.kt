package uistate

/**
 * The page's requests to a module: start loading, or load again.
 */
sealed interface ActionHandler2 : UiEvent {
    data object Start : ActionHandler2

    data object Refresh : ActionHandler2
}
