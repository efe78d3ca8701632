package links

import analytics.ClickstreamAnalytics

/**
 * A link the server sends: the URL it opens ([value]), where it opens, and the analytics its click
 * reports.
 */
data class Link(val value: String, val target: LinkTarget, val analytics: Analytics?) {
    data class Analytics(val clickstreamAnalytics: ClickstreamAnalytics?)
}
