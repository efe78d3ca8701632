package fragment

import com.bex.graphqlmodels.egds.fragment.ClientSideAnalytics

/**
 * The fragment of an option of a multi-selection (checkbox) field: its label, whether it
 * [isSelected] or [isDisabled], its [description] and spoken [accessibility] text, and the
 * analytics sent when it is checked ([selectAnalytics]) or unchecked ([deselectAnalytics]).
 */
data class SelectionOption(
    val optionLabel: OptionLabel,
    val isSelected: Boolean,
    val isDisabled: Boolean = false,
    val description: String? = null,
    val accessibility: String? = null,
    val selectAnalytics: Analytics,
    val deselectAnalytics: Analytics,
) {
    /** The option's [id] and the [heading] it shows. */
    data class OptionLabel(val id: String, val heading: String)

    /** An analytics event with its tracking payload ([payload]'s events, a JSON object). */
    data class Analytics(val clientSideAnalytics: ClientSideAnalytics, val payload: Payload)

    data class Payload(val events: String?)
}
