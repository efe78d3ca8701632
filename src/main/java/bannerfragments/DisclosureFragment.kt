/*
 * Holds the typed result of the disclosureFragment GraphQL selection as nested data classes, one
 * for each selection level, with DOCUMENT giving the fragment text that a query must append when
 * it spreads it. The nullable properties are the parts the response parser treats as optional, and
 * the non-null ones are those whose absence fails the parse. A body item can carry a link, a text
 * block, both or neither.
 */
package bannerfragments

import cardfragments.PromotionTextFragment
import com.apollographql.apollo3.api.Fragment
import com.bex.graphqlmodels.egds.fragment.ClientSideAnalytics

/**
 * The fragment disclosureFragment: the info icon that opens a disclosure sheet, the analytics of
 * opening it, and the sheet (heading, body of links and text blocks, close button and the
 * analytics of closing it).
 */
data class DisclosureFragment(
    val infoIcon: InfoIcon?,
    val analytics: Analytics?,
    val content: Content?,
) : Fragment.Data {

    /**
     * Reuses the promotion text icon type, so the info icon has the same token, size and
     * description fields.
     */
    data class InfoIcon(val icon: PromotionTextFragment.Icon?)

    /**
     * Used in three places: the opening analytics, the sheet's closeAnalytics and each link
     * action's analytics.
     */
    data class Analytics(val clientSideAnalytics: ClientSideAnalytics)

    data class Content(val disclosureSheetFragment: DisclosureSheetFragment?)

    data class DisclosureSheetFragment(
        val heading: Heading?,
        val body: Body?,
        val closeAnalytics: Analytics?,
        val closeButton: CloseButton?,
    )

    data class Heading(val headingFragment: HeadingFragment?)

    data class HeadingFragment(val content: HeadingContent?)

    data class HeadingContent(val textFragment: TextFragment?)

    data class TextFragment(val text: String)

    data class Body(val disclosureBodyFragment: DisclosureBodyFragment?)

    data class DisclosureBodyFragment(val items: List<Item>?)

    /** One body entry: a link (with its heading) or a text block. */
    data class Item(val link: Link?, val textBlock: TextBlock?)

    /**
     * The text and the action are required, but the URI deep inside the action may still be
     * absent.
     */
    data class Link(val heading: String?, val text: String, val action: Action)

    data class Action(val linkActionFragment: LinkActionFragment)

    data class LinkActionFragment(val resource: Resource, val accessibility: String?, val analytics: Analytics)

    data class Resource(val link: ResourceLink)

    data class ResourceLink(val uri: Uri?)

    data class Uri(val value: String)

    data class TextBlock(val heading: String?, val text: String?)

    data class CloseButton(val buttonFragment: ButtonFragment?)

    /**
     * Null when the labels key is missing, and an empty list when the server sends no labels.
     */
    data class ButtonFragment(val labels: List<Label>?)

    data class Label(val text: String)

    companion object {
        /**
         * Interpolated into the document at every analytics point, so all three places select the
         * same three fields.
         */
        private const val ANALYTICS = "clientSideAnalytics { linkName referrerId eventType }"

        /**
         * Built only from constants, so it can be a compile-time constant. Its field names must
         * match the keys the parser reads. A query that spreads ...disclosureFragment must append
         * this text, as DalleRioQuery does.
         */
        const val DOCUMENT: String = "fragment disclosureFragment on Disclosure { " +
            "infoIcon { icon { token size description } } analytics { $ANALYTICS } " +
            "content { heading { content { text } } " +
            "body { items { link { heading text action { resource { link { uri { value } } } accessibility analytics { $ANALYTICS } } } " +
            "textBlock { heading text } } } " +
            "closeAnalytics { $ANALYTICS } closeButton { labels { text } } } }"
    }
}
