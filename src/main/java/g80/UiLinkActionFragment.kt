package g80

import links.LinkTarget

/**
 * A link action's fragment: where it opens ([target]), the address of the page ([resource]) and
 * the analytics of the link.
 *
 * fragment uiLinkActionFragment on UILinkAction { target resource { value } analytics { linkName referrerId } }
 */
data class UiLinkActionFragment(
    val target: LinkTarget?,
    val resource: Resource?,
    val analytics: Analytics,
) {
    /** The address of the page, as the server writes it. */
    data class Resource(val value: String?)

    /** The link name and referrer id of the link's analytics. */
    data class Analytics(val linkName: String, val referrerId: String)
}
