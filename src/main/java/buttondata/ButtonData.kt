package buttondata

import button.ButtonVariant

/** A design-system button as a screen gives it: its [text] and its kind and size ([style]). */
data class ButtonData(
    val text: String,
    val style: ButtonVariant,
)
