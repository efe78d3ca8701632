package com.eg.zenlatro.ixvelor.rokt

import fragments.RichTextFragment
import interaction.ClickEvent
import link.TemplatedText

/** A link of a creative's paragraph: its text, what it opens and its click analytics. */
data class ParagraphLink(val text: String, val clickEvent: ClickEvent, val analytics: String)

/** The creative's paragraph as items: its body text, then its primary links, then its secondary ones. */
fun mergeParagraphItems(
    text: String,
    primaryLinks: List<RichTextFragment.Item>?,
    secondaryLinks: List<RichTextFragment.Item>?,
): List<RichTextFragment.Item> =
    listOf(RichTextFragment.Item(RichTextFragment.PlainText(text), null)) + primaryLinks.orEmpty() + secondaryLinks.orEmpty()

/**
 * The paragraph's template, its pieces joined by spaces: plain text as it is, each link with a
 * non-blank text as a "%@" placeholder; and the links, in the order of their placeholders.
 */
fun buildParagraphTemplate(items: List<RichTextFragment.Item>): Pair<String, List<ParagraphLink>> {
    val pieces = ArrayList<String>()
    val links = ArrayList<ParagraphLink>()
    for (item in items) {
        val link = item.link?.linkContent?.link
        if (item.plainText != null) {
            pieces.add(item.plainText.text)
        } else if (link != null && link.text.isNotBlank()) {
            pieces.add("%@")
            links.add(ParagraphLink(link.text, link.action.clickEvent, item.link!!.analytics))
        }
    }
    return pieces.joinToString(" ") to links
}

/** The template's links, each reporting its click event and analytics to [onLinkClick]. */
fun buildParagraphLinks(
    linkActions: List<ParagraphLink>,
    onLinkClick: (ClickEvent, String) -> Unit,
): List<TemplatedText.Link> =
    linkActions.map { link -> TemplatedText.Link(link.text) { onLinkClick(link.clickEvent, link.analytics) } }
