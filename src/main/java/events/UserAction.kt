package events

/**
 * An action that the user takes on a card, by its name.
 */
data class UserAction(val name: ActionName) {
    companion object {
        fun of(name: ActionName): UserAction = UserAction(name)
    }
}
