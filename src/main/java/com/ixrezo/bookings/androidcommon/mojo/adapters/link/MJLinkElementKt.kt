package com.ixrezo.bookings.androidcommon.mojo.adapters.link

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.ixrezo.bookings.androidcommon.action.MojoAction
import com.ixrezo.bookings.androidcommon.mojo.adapters.localstate.localStateContext
import com.ixrezo.bookings.androidcommon.mojo.utils.resolveIconToken
import com.renvarix.egds.components.core.composables.k as Link
import com.renvarix.ui.platform.mojo.protocol.model.Element
import com.renvarix.ui.platform.mojo.protocol.model.IconElement
import com.renvarix.ui.platform.mojo.protocol.model.LinkElement
import com.renvarix.ui.platform.mojo.protocol.model.TextElement
import com.renvarix.ui.platform.mojo.protocol.model.TextNodeElement
import ln3.i_2 as TextSize
import ln3.a_2 as LinkToken
import ln3.b_2 as LinkTemplate
import ln3.j_2.a_2.a_3 as TemplateLinkTextBuilder
import ln3.j_2.b_2 as LeadingIconLinkText
import ln3.j_2.c_2 as StandardLinkText
import ln3.j_2.d_2 as TrailingIconLinkText

/**
 * Renders a LinkElement as an EGDS Link component with styling and icon support.
 * Supports: LeadingIcon, TrailingIcon, Standard (text), Template (inline)
 * Renders nothing when the children don't match a supported pattern.
 */
@Composable
fun MJLinkElement(
    element: LinkElement,
    onAction: (Any) -> Unit = {}
) {
    // Extract text and icon from children
    // Valid children: IconElement, TextNodeElement, or TextElement
    val iconElements = element.children.filter {
        // Any other child types are dropped here, so the count check below applies only to icon
        // and text children.
        it is IconElement || it is TextNodeElement || it is TextElement
    }

    // If there are no valid children or more than 2 children, render nothing
    if (iconElements.isEmpty() || iconElements.size > 2) {
        // Three or more supported children, or none at all, render nothing rather than a partial
        // link.
        return
    }

    // Local state passed along with dispatched actions
    val context = localStateContext.current

    // Inline links are rendered as a template with a single clickable token
    val inline = element.inline ?: false

    // Map the children to a link configuration; unsupported patterns render nothing
    val linkConfig = when {
        // Inline style: single text element with inline property set to true
        inline && iconElements.size == 1 && iconElements[0].isTextType() -> LinkConfiguration(
            style = LinkStyle.INLINE,
            text = extractText(iconElements[0])
        )

        // Standard style: single text element without icons
        iconElements.size == 1 && iconElements[0].isTextType() -> LinkConfiguration(
            style = LinkStyle.STANDARD,
            text = extractText(iconElements[0])
        )

        // LeadingIcon style: IconElement alone
        iconElements.size == 1 && iconElements[0] is IconElement -> LinkConfiguration(
            style = LinkStyle.LEADING_ICON,
            icon = resolveIconToken(
                (iconElements[0] as IconElement).icon.orEmpty()
            )
        )

        // LeadingIcon style: IconElement + TextNodeElement/TextElement
        iconElements.size == 2 && iconElements[0] is IconElement && iconElements[1].isTextType() -> {
            val text = extractText(iconElements[1])
            val icon = resolveIconToken(
                (iconElements[0] as IconElement).icon.orEmpty()
            )
            LinkConfiguration(
                style = LinkStyle.LEADING_ICON,
                text = text,
                icon = icon
            )
        }

        // TrailingIcon style: TextNodeElement/TextElement + IconElement
        iconElements.size == 2 && iconElements[0].isTextType() && iconElements[1] is IconElement -> {
            val text = extractText(iconElements[0])
            val icon = resolveIconToken(
                (iconElements[1] as IconElement).icon.orEmpty()
            )
            LinkConfiguration(
                style = LinkStyle.TRAILING_ICON,
                text = text,
                icon = icon
            )
        }

        // Unsupported pattern - render nothing
        else -> return
    }

    // A null or unrecognised size falls back to SMALL. For example, "Large" is treated as small
    // because the match is case-sensitive.
    val size = when (element.size) {
        "medium" -> TextSize.MEDIUM
        "large" -> TextSize.LARGE
        else -> TextSize.SMALL
    }
    // A null disabled flag means the link is enabled.
    val enabled = !(element.disabled ?: false)

    // INLINE only comes from a single text child with inline true. An inline link that has an icon
    // falls through to the leading or trailing icon styles.
    val linkText = when (linkConfig.style) {
        LinkStyle.STANDARD -> {
            StandardLinkText(
                text = linkConfig.text,
                size = size,
                enabled = enabled
            )
        }
        LinkStyle.LEADING_ICON -> {
            // resolveIconToken can return null for an unknown or empty icon name, so the link
            // keeps its text and drops the icon.
            if (linkConfig.icon != null) {
                LeadingIconLinkText(
                    text = linkConfig.text,
                    leadingIcon = linkConfig.icon,
                    size = size,
                    enabled = enabled
                )
            } else {
                // Icon is null - fallback to Standard style
                StandardLinkText(
                    text = linkConfig.text,
                    size = size,
                    enabled = enabled
                )
            }
        }
        LinkStyle.TRAILING_ICON -> {
            if (linkConfig.icon != null) {
                TrailingIconLinkText(
                    text = linkConfig.text,
                    trailingIcon = linkConfig.icon,
                    size = size,
                    enabled = enabled
                )
            } else {
                // Icon is null - fallback to Standard style
                StandardLinkText(
                    text = linkConfig.text,
                    size = size,
                    enabled = enabled
                )
            }
        }
        LinkStyle.INLINE -> {
            // Use Template for inline style with the text as a token
            val textToken = linkConfig.text.toString()

            // Click handler for the template token
            val tokenClickListener = remember(element, onAction, context) {
                {
                    // This dispatches the same action as the outer Link click. A null action makes
                    // the click a no-op.
                    element.action?.let { action -> onAction(MojoAction(callToAction = action, context = context)) }
                    // The explicit Unit makes the lambda return Unit rather than the Unit? that
                    // let yields.
                    Unit
                }
            }

            // "%@" as the template makes the whole text a single token, so all of it is clickable
            // and dispatches the token listener.
            TemplateLinkTextBuilder(
                LinkTemplate(
                    "%@",
                    "%@",
                    listOf(LinkToken(textToken, tokenClickListener))
                ),
                size
            ).d(enabled).b()
        }
        else -> {
            // Default fallback
            StandardLinkText(
                text = linkConfig.text,
                size = size,
                enabled = enabled
            )
        }
    }

    // Keying on element, onAction and context rebuilds the listener whenever any of them changes,
    // so a click never sends a stale action or local state.
    val onClick = remember(element, onAction, context) {
        {
            element.action?.let { action ->
                onAction(MojoAction(callToAction = action, context = context))
            }
            Unit
        }
    }

    // Render the Link component
    Link(
        linkText = linkText,
        onClickListener = onClick
    )
}

/**
 * Extracts text from an element.
 * - If TextElement: looks in children for TextNodeElement and extracts text
 * - If TextNodeElement: returns its text directly
 * - Otherwise: returns empty string
 */
private fun extractText(element: Element): CharSequence {
    // For a TextElement only the first TextNodeElement child is used and any later ones are
    // ignored. A missing node or null text yields "", so the link still renders with empty text.
    return when (element) {
        is TextElement -> {
            // Look for TextNodeElement in children
            element.children
                .filterIsInstance<TextNodeElement>()
                .firstOrNull()
                ?.text ?: ""
        }
        is TextNodeElement -> {
            // Direct text node
            element.text ?: ""
        }
        else -> ""
    }
}

/**
 * Checks if an element is a supported text type (TextElement or TextNodeElement).
 */
private fun Element.isTextType(): Boolean {
    // This must stay in step with the filter in MJLinkElement, or text children would be kept
    // there but never matched to a style.
    return this is TextNodeElement || this is TextElement
}
