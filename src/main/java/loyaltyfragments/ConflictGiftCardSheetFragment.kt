package loyaltyfragments

/**
 * The sheet that asks before loyalty cash is used on a booking that has a gift card applied: its
 * heading, message and the buttons of its actions (each with its button type's name).
 */
data class ConflictGiftCardSheetFragment(
    val heading: String?,
    val message: String?,
    val actions: List<Action>,
) {
    data class Action(val button: Button?)

    data class Button(val typename: String, val label: String?)
}
