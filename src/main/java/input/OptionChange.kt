package input

import fragment.SelectionOption

/**
 * An option of a multi-selection field was checked or unchecked: [option] as it now is.
 */
data class OptionChange(val option: SelectionOption)
