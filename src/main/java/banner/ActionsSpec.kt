package banner

/** The buttons of a banner. */
sealed class ActionsSpec {
    abstract val actions: List<ActionLabel>

    /** One button. */
    data class Single(val action: ActionLabel) : ActionsSpec() {
        override val actions: List<ActionLabel> get() = listOf(action)
    }
}
