package input

/**
 * A change that the user makes in a multi-selection field, handed to the field's owner.
 */
data class SelectionInput(val optionChange: OptionChange) {
    companion object {
        fun from(change: OptionChange): SelectionInput = SelectionInput(change)
    }
}
