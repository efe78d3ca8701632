package inbox

import com.bex.graphqlmodels.egds.fragment.ClientSideAnalytics
import schema.LinkType

/**
 * A link action: the resource it opens (its URL in `value`), whether that is outside the app, and
 * the click analytics it sends.
 */
data class UiLinkAction(
    val resource: Resource?,
    val target: LinkType?,
    val analytics: Analytics?,
) {
    data class Resource(val value: String)

    data class Analytics(val clientSideAnalytics: ClientSideAnalytics?)
}
