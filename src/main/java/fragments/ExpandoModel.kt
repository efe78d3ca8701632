package fragments

/**
 * The fragment of a sort-and-filter field's expando: how many options show while it is collapsed
 * ([visibleOptionCount]), the labels of its button when expanded and collapsed (null for the
 * default "show less"/"show more"), the value shown in place of the count ([visibleValueOverride])
 * and the text that opens it ([expandoTriggerText]).
 */
data class ExpandoModel(
    val visibleOptionCount: Int?,
    val expandedLabel: String?,
    val collapsedLabel: String?,
    val visibleValueOverride: String? = null,
    val expandoTriggerText: String? = null,
)
