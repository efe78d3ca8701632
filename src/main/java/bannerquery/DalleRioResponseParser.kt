/*
 * Turns the answer's untyped map tree into the typed query and fragment classes, with one function
 * for each level, going from data through dalleRio, items, cards, disclosures and analytics. Every
 * key is read through two kinds of helper: the ...OrNull ones give null for an absent or JSON-null
 * key, and the others throw through missing. That choice for each key decides which omissions are
 * tolerated. A missing optional object drops its whole subtree, but a missing required field
 * inside an object that is present aborts the whole parse. bannerCard, promotionText and
 * disclosure are not private, so other code can call them.
 */
package bannerquery

import app.content.EventType2
import bannerfragments.DisclosureFragment
import bannerfragments.ValuePropBannerCardFragment
import cardfragments.PromotionTextFragment
import com.bex.graphqlmodels.egds.fragment.ClientSideAnalytics

/**
 * Builds [DalleRioQuery.Data] and its fragments from the answer's data object read as maps. A
 * missing non-null field fails the parse (IllegalStateException naming it).
 */
internal object DalleRioResponseParser {

    /**
     * An absent or null dalleRio gives Data with a null banner instead of an error.
     */
    fun data(map: Map<String, Any?>): DalleRioQuery.Data =
        DalleRioQuery.Data(map.objOrNull("dalleRio")?.let { dalleRio(it) })

    private fun dalleRio(map: Map<String, Any?>): DalleRioQuery.DalleRio {
        // heading.text and carousel.items are required, and disclosure is optional. For example,
        // {"heading":{"text":"X"},"carousel":{"items":[]}} gives an empty carousel and no
        // disclosure.
        val fragment = DalleRioQuery.DalleRioFragment(
            DalleRioQuery.Heading(DalleRioQuery.HeadingContent(map.obj("heading").string("text"))),
            map.objOrNull("disclosure")?.let { DalleRioQuery.Disclosure(disclosure(it)) },
            DalleRioQuery.Carousel(DalleRioQuery.CarouselFragment(map.obj("carousel").list("items").map { item(it) })),
        )
        return DalleRioQuery.DalleRio(fragment)
    }

    /**
     * Both keys are read independently, so an item with neither key becomes Item(null, null), and
     * an item with both keeps both.
     */
    private fun item(map: Map<String, Any?>): DalleRioQuery.Item = DalleRioQuery.Item(
        map.objOrNull("valuePropBannerCard")?.let { bannerCard(it) },
        map.objOrNull("promotionCard")?.let { card ->
            DalleRioQuery.PromotionCard(
                card.objOrNull("content")?.let { DalleRioQuery.Content(promotionText(it)) },
            )
        },
    )

    fun bannerCard(map: Map<String, Any?>): ValuePropBannerCardFragment = ValuePropBannerCardFragment(
        ValuePropBannerCardFragment.Card(map.objOrNull("card")?.let { promotionText(it) }),
        map.objOrNull("disclosure")?.let { ValuePropBannerCardFragment.Disclosure(disclosure(it)) },
    )

    /**
     * text is required. graphic is optional, but an iconContainer that is present must hold an
     * icon with a token.
     */
    fun promotionText(map: Map<String, Any?>): PromotionTextFragment = PromotionTextFragment(
        map.string("text"),
        map.objOrNull("graphic")?.let { graphic ->
            PromotionTextFragment.Graphic(
                graphic.objOrNull("iconContainer")?.let { PromotionTextFragment.IconContainer(icon(it.obj("icon"))) },
            )
        },
        map.objOrNull("impressionAnalytics")?.let {
            // Impression analytics that are present must contain clientSideAnalytics with a
            // linkName and a referrerId.
            PromotionTextFragment.ImpressionAnalytics(analytics(it.obj("clientSideAnalytics")))
        },
    )

    /**
     * All three parts are optional. An infoIcon without an icon gives InfoIcon(null), not a null
     * info icon.
     */
    fun disclosure(map: Map<String, Any?>): DisclosureFragment = DisclosureFragment(
        map.objOrNull("infoIcon")?.let { DisclosureFragment.InfoIcon(it.objOrNull("icon")?.let { icon -> icon(icon) }) },
        analyticsOrNull(map, "analytics"),
        map.objOrNull("content")?.let { DisclosureFragment.Content(sheet(it)) },
    )

    /**
     * Every level of the sheet is optional, down to the heading text, so a heading without content
     * gives Heading(HeadingFragment(null)). For the items and labels lists, an absent key gives a
     * null list and an empty array gives an empty list. Each label still needs its text.
     */
    private fun sheet(map: Map<String, Any?>): DisclosureFragment.DisclosureSheetFragment =
        DisclosureFragment.DisclosureSheetFragment(
            map.objOrNull("heading")?.let { heading ->
                DisclosureFragment.Heading(
                    DisclosureFragment.HeadingFragment(
                        heading.objOrNull("content")?.let { content ->
                            DisclosureFragment.HeadingContent(
                                content.stringOrNull("text")?.let { DisclosureFragment.TextFragment(it) },
                            )
                        },
                    ),
                )
            },
            map.objOrNull("body")?.let { body ->
                DisclosureFragment.Body(
                    DisclosureFragment.DisclosureBodyFragment(body.listOrNull("items")?.map { bodyItem(it) }),
                )
            },
            analyticsOrNull(map, "closeAnalytics"),
            map.objOrNull("closeButton")?.let { button ->
                DisclosureFragment.CloseButton(
                    DisclosureFragment.ButtonFragment(
                        button.listOrNull("labels")?.map { DisclosureFragment.Label(it.string("text")) },
                    ),
                )
            },
        )

    /**
     * Inside a link, text, action, action.resource.link and action.analytics.clientSideAnalytics
     * are required, while heading, accessibility and uri are optional.
     */
    private fun bodyItem(map: Map<String, Any?>): DisclosureFragment.Item = DisclosureFragment.Item(
        map.objOrNull("link")?.let { link ->
            val action = link.obj("action")
            DisclosureFragment.Link(
                link.stringOrNull("heading"),
                link.string("text"),
                DisclosureFragment.Action(
                    DisclosureFragment.LinkActionFragment(
                        DisclosureFragment.Resource(
                            DisclosureFragment.ResourceLink(
                                action.obj("resource").obj("link").objOrNull("uri")?.let {
                                    DisclosureFragment.Uri(it.string("value"))
                                },
                            ),
                        ),
                        action.stringOrNull("accessibility"),
                        DisclosureFragment.Analytics(analytics(action.obj("analytics").obj("clientSideAnalytics"))),
                    ),
                ),
            )
        },
        map.objOrNull("textBlock")?.let {
            // Both fields are optional, so {} gives TextBlock(null, null).
            DisclosureFragment.TextBlock(it.stringOrNull("heading"), it.stringOrNull("text"))
        },
    )

    /**
     * Only the token is required.
     */
    private fun icon(map: Map<String, Any?>): PromotionTextFragment.Icon =
        PromotionTextFragment.Icon(map.string("token"), map.stringOrNull("size"), map.stringOrNull("description"))

    /**
     * Missing outer analytics give null, but outer analytics that lack clientSideAnalytics fail
     * the parse.
     */
    private fun analyticsOrNull(map: Map<String, Any?>, name: String): DisclosureFragment.Analytics? =
        map.objOrNull(name)?.let { DisclosureFragment.Analytics(analytics(it.obj("clientSideAnalytics"))) }

    /**
     * eventType is optional. When it is present, EventType2.fromValue converts the string.
     */
    private fun analytics(map: Map<String, Any?>): ClientSideAnalytics = ClientSideAnalytics(
        map.string("linkName"),
        map.string("referrerId"),
        map.stringOrNull("eventType")?.let { EventType2.fromValue(it) },
    )

    /**
     * A key holding a value that is not a string, such as a number, fails here with
     * ClassCastException instead of the missing-field error.
     */
    private fun Map<String, Any?>.stringOrNull(name: String): String? = this[name] as String?

    private fun Map<String, Any?>.string(name: String): String = stringOrNull(name) ?: missing(name)

    /**
     * Only the Map type itself is checked at runtime, not its key and value types.
     */
    @Suppress("UNCHECKED_CAST")
    private fun Map<String, Any?>.objOrNull(name: String): Map<String, Any?>? = this[name] as Map<String, Any?>?

    private fun Map<String, Any?>.obj(name: String): Map<String, Any?> = objOrNull(name) ?: missing(name)

    /**
     * Element types are not checked, so an element that is not an object fails later, when the
     * code that maps it uses it.
     */
    @Suppress("UNCHECKED_CAST")
    private fun Map<String, Any?>.listOrNull(name: String): List<Map<String, Any?>>? =
        this[name] as List<Map<String, Any?>>?

    private fun Map<String, Any?>.list(name: String): List<Map<String, Any?>> = listOrNull(name) ?: missing(name)

    /**
     * Returning Nothing lets "?: missing(name)" type as non-null. The IllegalStateException names
     * only the key, not its path, for example "Field 'text' is missing or null".
     */
    private fun missing(name: String): Nothing = error("Field '$name' is missing or null")
}
