package fragments

import com.bex.graphqlmodels.egds.fragment.ClientSideAnalytics

/**
 * The fragment of a single-selection sort-and-filter field (a radio group): its [label], its
 * [options] (null when the server sends none) and the [expando] that folds the options beyond a
 * count.
 */
data class SelectionFieldModel(
    val label: String?,
    val options: List<SelectionOption>?,
    val expando: Expando? = null,
) {
    data class Expando(val expandoModel: ExpandoModel)

    data class SelectionOption(val data: OptionData)

    /**
     * An option: its [text], the [value] it selects, whether it [isSelected] or [isDisabled], its
     * [key] and the [analytics] sent when it is chosen.
     */
    data class OptionData(
        val text: OptionText,
        val value: String,
        val isSelected: Boolean,
        val isDisabled: Boolean = false,
        val key: String? = null,
        val analytics: OptionAnalytics,
    )

    data class OptionText(val primary: String, val secondary: String? = null)

    /** The event sent when the option is chosen, with the tracking context's [TrackingContext.payload]. */
    data class OptionAnalytics(
        val clientSideAnalytics: ClientSideAnalytics,
        val trackingContext: TrackingContext,
    )

    data class TrackingContext(val payload: String?)
}
