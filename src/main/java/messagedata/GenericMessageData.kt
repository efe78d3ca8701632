package messagedata

import app.content.NotificationType

/**
 * A message of a module: its kind (an alert, an error...), its heading and body texts, its links,
 * its icon's token and its id (each but the kind none when it has none).
 */
data class GenericMessageData(
    val type: NotificationType,
    val heading: Heading?,
    val messages: List<Body>?,
    val links: List<Link>? = null,
    val messageIcon: String? = null,
    val messageId: String? = null,
) {
    data class Heading(val texts: List<HeadingText>)

    data class HeadingText(val text: String)

    data class Body(val texts: List<BodyText>)

    data class BodyText(val text: String)

    data class Link(val text: String, val url: String?)
}
