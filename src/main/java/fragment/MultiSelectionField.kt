package fragment

/**
 * The fragment of a multi-selection (checkbox) sort-and-filter field: its [label], its [options]
 * (null when the server sends none) and the [expando] that folds the options beyond a count.
 */
data class MultiSelectionField(
    val label: String?,
    val options: List<Option>?,
    val expando: Expando? = null,
) {
    data class Option(val selectionOption: SelectionOption)

    data class Expando(val selectionExpando: SelectionExpando)
}
