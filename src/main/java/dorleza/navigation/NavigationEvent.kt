package dorleza.navigation

/** Where a search entry form asks to go. */
sealed class NavigationEvent {
    /** Back to the screen before the form. */
    data object Back : NavigationEvent()
}
