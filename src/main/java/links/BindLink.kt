package links

import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withLink
import fragments.InboxButtonLinkModel
import text.StyledString

/**
 * Appends the link's text as a link: a tap hands [onClick] its text, its URL and [isExternal].
 */
fun StyledString.Builder.bindLink(
    link: InboxButtonLinkModel,
    onClick: (text: String, url: String, isExternal: Boolean) -> Unit,
    isExternal: Boolean,
) {
    val annotation = LinkAnnotation.Clickable(
        tag = link.url,
        styles = TextLinkStyles(SpanStyle(textDecoration = TextDecoration.Underline)),
    ) { onClick(link.text, link.url, isExternal) }
    builder.withLink(annotation) { append(link.text) }
}
