/*
 * Sealed link kinds, each passing its EventType2 raw value to the parent. Clicks require a link
 * name, while impressions carry an event and a nullable name.
 */
package app.analytics.tracking2

import app.content.EventType2

sealed class LinkType(val rawValue: String) {
    abstract val linkName: String?

    class ClickLink(
        override val linkName: String,
    ) : LinkType(EventType2.CLICK.rawValue)

    class Impression(
        val event: String,
        override val linkName: String?,
    ) : LinkType(EventType2.IMPRESSION.rawValue)
}
