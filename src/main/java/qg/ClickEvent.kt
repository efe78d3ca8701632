package qg

import com.bex.graphqlmodels.egds.fragment.ClientSideAnalytics
import links.LinkTarget

/**
 * A link action as the server sends it: where it opens ([target]), the page it opens ([resource])
 * and the analytics of its click.
 *
 * fragment uiLinkAction on UILinkAction { target resource { value } analytics { ...clientSideAnalytics } }
 */
data class ClickEvent(
    val target: LinkTarget?,
    val resource: Resource,
    val analytics: Analytics,
) {
    /** The page a link opens. */
    data class Resource(val value: Value)

    /** The address of the page. */
    data class Value(val url: String)

    /** The analytics sent when the link is used. */
    data class Analytics(val clientSideAnalytics: ClientSideAnalytics)
}
