package events

/**
 * A change that the user makes in a sort-and-filter field, handed to the field's owner.
 */
data class SelectionEvent(val optionSelected: OptionSelectedEvent) {
    companion object {
        fun from(event: OptionSelectedEvent): SelectionEvent = SelectionEvent(event)
    }
}
