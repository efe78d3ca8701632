package app.chat.ccui

/**
 * The controller's entry (the trigger prompt's entry scope) that a custom entry button draws: its
 * title, label, whether the timer is hidden and its accessibility id.
 */
data class EntryScope(
    val title: String? = null,
    val label: Label? = null,
    val isTimerHidden: Boolean? = null,
    val accessibilityId: String? = null,
) {
    data class Label(val fragment: Fragment?)

    data class Fragment(val text: String?)
}
