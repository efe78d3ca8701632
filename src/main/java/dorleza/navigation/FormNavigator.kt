package dorleza.navigation

/** Takes a search entry form where it asks to go; the flow's host gives it. */
fun interface FormNavigator {
    fun navigate(event: NavigationEvent)
}
