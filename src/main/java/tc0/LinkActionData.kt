package tc0

import links.LinkTarget

/**
 * The link action of a dialog's link: where it opens ([target]) and the page it opens ([resource]).
 */
data class LinkActionData(
    val target: LinkTarget?,
    val resource: Resource,
) {
    /** The page a link opens. */
    data class Resource(val value: Value)

    /** The address of the page. */
    data class Value(val url: String)
}
