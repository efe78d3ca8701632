package events

import fragments.SelectionFieldModel

/**
 * An option of a single-selection field changed: [option] as it now is (selected or not).
 */
data class OptionSelectedEvent(val option: SelectionFieldModel.OptionData)
