package expandotext

import sizing.ExpandoSize

/**
 * The texts of a design-system expando's button: [collapsedText] while folded, [expandedText]
 * while open, at [size]; [visibleValueOverride] and [expandoTriggerText], when given, are shown
 * after and in place of the collapsed text.
 */
data class ExpandoText(
    val size: ExpandoSize,
    val collapsedText: String,
    val expandedText: String,
    val visibleValueOverride: String? = null,
    val expandoTriggerText: String? = null,
)
