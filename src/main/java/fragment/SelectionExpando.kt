package fragment

import com.bex.graphqlmodels.egds.fragment.ClientSideAnalytics

/**
 * The fragment of a multi-selection field's expando: how many options show while it is folded
 * ([visibleCount]), the analytics of opening and folding it, its button's labels (null for the
 * default "show more"/"show less"), [subtext] and spoken [accessibility] text.
 */
data class SelectionExpando(
    val visibleCount: Int?,
    val expandAnalytics: Analytics? = null,
    val collapseAnalytics: Analytics? = null,
    val expandedLabel: String? = null,
    val collapsedLabel: String? = null,
    val subtext: String? = null,
    val accessibility: String? = null,
) {
    data class Analytics(val clientSideAnalytics: ClientSideAnalytics)
}
