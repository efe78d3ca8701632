package expando

import sizing.ExpandoSize

/**
 * The button of a design-system expando: its size, the text of the button that opens the expando
 * ([expandedButtonText], shown while folded) and of the one that folds it ([condensedButtonText],
 * shown while open), the [expandoButtonSubText] under it and its spoken text
 * ([expandoButtonAccessibilityProperties]).
 */
data class ExpandoButtonAttributes(
    val expandoButtonSizing: ExpandoSize,
    val expandedButtonText: String,
    val condensedButtonText: String,
    val expandoButtonSubText: String? = null,
    val expandoButtonAccessibilityProperties: String? = null,
)
