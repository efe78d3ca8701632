package app.chat.ccui

/**
 * The controller's entry (the trigger prompt's entry scope): its title, label, whether the timer
 * is hidden and its accessibility id, which a custom entry button draws; and its icon, spoken
 * label, whether it takes taps and its test tag, which the default entry button draws.
 */
data class EntryScope(
    val title: String? = null,
    val label: Label? = null,
    val isTimerHidden: Boolean? = null,
    val accessibilityId: String? = null,
    val icon: Icon? = null,
    val accessibility: String? = null,
    val enabled: Boolean? = null,
    val testTag: String? = null,
) {
    data class Label(val fragment: Fragment?)

    data class Fragment(val text: String?)

    data class Icon(val iconModel: IconModel?)

    data class IconModel(val token: String?)
}
