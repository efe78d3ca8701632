package trips

import com.bex.graphqlmodels.egds.fragment.ClientSideAnalytics

/**
 * An empty state as the server sends it: its kind, heading, message, image, button (its text and
 * where it leads) and the analytics of its impression and of a tap.
 */
data class RemoteEmptyState(
    val type: String? = null,
    val title: String? = null,
    val message: String? = null,
    val imageUrl: String? = null,
    val buttonText: String? = null,
    val deeplink: String? = null,
    val impressionAnalytics: ImpressionAnalytics? = null,
    val clickAnalytics: ClientSideAnalytics? = null,
) {
    /** The impression's analytics, sent when the empty state is shown. */
    data class ImpressionAnalytics(val analyticsTracker: ClientSideAnalytics)
}
