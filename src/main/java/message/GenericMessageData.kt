package message

import app.content.NotificationType

/**
 * One checkout message: its id, kind (an alert, an error...), heading, the sections of text it is
 * made of and its links. The link's URL is none for a link that leads within the page.
 */
data class GenericMessageData(
    val messageId: Int,
    val type: NotificationType,
    val heading: String? = null,
    val sections: List<Section>? = null,
    val primaryLink: Link? = null,
    val secondaryLink: Link? = null,
) {
    data class Section(val items: List<Item>?)

    data class Item(val text: String)

    data class Link(val text: String, val url: String?)
}
