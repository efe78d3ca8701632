package com.renvarix.egds.components.core.composables

import androidx.compose.foundation.clickable
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withLink
import com.renvarix.egds.tokens.ColorTokens
import link.EGDSLinkProps

/**
 * The design-system link of [props]: a standalone link is its text, underlined in the link colour,
 * calling [onClick] when tapped; an inline one is its template's text with each placeholder drawn
 * as the next link, which calls that link's own click.
 */
@Composable
fun EGDSLink(props: EGDSLinkProps, modifier: Modifier = Modifier, onClick: () -> Unit = {}) {
    when (props) {
        is EGDSLinkProps.Standalone -> Text(
            text = props.text,
            modifier = modifier.clickable(role = Role.Button, onClick = onClick),
            color = ColorTokens.linkColor,
            fontSize = props.size.fontSize,
            textDecoration = TextDecoration.Underline,
        )
        is EGDSLinkProps.Inline -> {
            val templated = props.text
            val parts = templated.template.split(templated.placeholder)
            val text = buildAnnotatedString {
                parts.forEachIndexed { index, part ->
                    append(part)
                    val link = templated.links.getOrNull(index)
                    if (index < parts.size - 1 && link != null) {
                        val style = TextLinkStyles(SpanStyle(color = ColorTokens.linkColor, textDecoration = TextDecoration.Underline))
                        withLink(LinkAnnotation.Clickable(index.toString(), style) { link.onClick() }) { append(link.text) }
                    }
                }
            }
            Text(text = text, modifier = modifier, fontSize = props.size.fontSize)
        }
    }
}
