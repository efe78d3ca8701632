package fragments

import interaction.ClickEvent

/** Text the server sends as items: each a piece of plain text or a link with its analytics. */
data class RichTextFragment(val items: List<Item>) {

    data class Item(val plainText: PlainText?, val link: Link?)

    data class PlainText(val text: String)

    data class Link(val analytics: String, val linkContent: LinkContent?)

    data class LinkContent(val link: LinkValue)

    data class LinkValue(val text: String, val action: LinkAction)

    data class LinkAction(val clickEvent: ClickEvent)
}
