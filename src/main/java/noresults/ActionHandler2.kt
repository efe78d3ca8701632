package noresults

/** What a no-results view's button does: its default action (the view's caller decides what that is). */
sealed interface ActionHandler2 {
    data object Default : ActionHandler2
}
