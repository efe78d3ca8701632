package checkboxmodel

/**
 * The side of its content on which a custom checkbox sits.
 */
enum class CheckboxCustomPosition {
    LEADING,
    TRAILING,
}
