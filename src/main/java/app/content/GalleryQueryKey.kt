package app.content

import app.graphql.MapQuery
import app.graphql.ResponseMaps.clientSideAnalytics
import app.graphql.ResponseMaps.list
import app.graphql.ResponseMaps.listOrNull
import app.graphql.ResponseMaps.obj
import app.graphql.ResponseMaps.objOrNull
import app.graphql.ResponseMaps.string
import app.graphql.ResponseMaps.stringOrNull
import collection.discovery.writeContextInput
import collection.discovery.writeOptional
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.bex.graphqlmodels.egds.fragment.ClientSideAnalytics

/**
 * The discover destinations gallery for the traveller's context ([baggageQuery]; the DIP card it is
 * shown for, [valueHolder], when given): its heading, a carousel of destination cards (title, image,
 * the link each opens, its analytics), its "see all" link, when it has one, the travel guides
 * (each card's title, description, spoken text, image, badge, the guide it opens and its impression
 * and click analytics, with the list's analytics) and the gallery's impression and scroll analytics.
 */
data class GalleryQueryKey(
    val baggageQuery: ContextInput2,
    val valueHolder: Optional<out DipCardData>,
) : MapQuery<GalleryQueryKey.Data>(
    "DiscoverDestinationGallery",
    "query DiscoverDestinationGallery(\$context: ContextInput!, \$dipCard: DipCardInput) { discoverDestinationGallery(context: \$context, dipCard: \$dipCard) { " +
        "heading { title { text superText } } " +
        "carousel { items { title image { url } card { link { target { text } } } analytics { linkName referrerId eventType } } } " +
        "seeAll { label url } " +
        "guides { cards { title description accessibility image { url } badge { text } link { action { resource { value } } } " +
        "impressionAnalytics { linkName referrerId eventType } clickAnalytics { linkName referrerId eventType } } " +
        "listAnalytics { linkName referrerId eventType } } impressionAnalytics { linkName referrerId eventType } scrollAnalytics { linkName referrerId eventType } " +
        "filters { heading selectedId analytics { linkName referrerId eventType } " +
        "pills { id text selectAnalytics { linkName referrerId eventType } removeAnalytics { linkName referrerId eventType } } " +
        "items { filterIds card { title description accessibility image { url } badge { text } link { action { resource { value } } } " +
        "impressionAnalytics { linkName referrerId eventType } clickAnalytics { linkName referrerId eventType } } } } } }",
) {

    data class Data(
        val heading: Heading,
        val carousel: Carousel,
        val seeAll: SeeAll?,
        private val guideCards: List<Card>,
        private val guidesAnalytics: ClientSideAnalytics,
        val impressionAnalytics: ClientSideAnalytics,
        val scrollAnalytics: ClientSideAnalytics,
        /** The guides' filters (pills over the travel guides), when the gallery has them. */
        val filters: Filters? = null,
    ) : Query.Data {
        fun heading(): Heading = heading
        fun cards(): List<Card> = guideCards
        fun listAnalytics(): ClientSideAnalytics = guidesAnalytics
        fun scrollAnalytics(): ClientSideAnalytics = scrollAnalytics
    }

    data class Heading(private val title: Title) {
        fun title(): Title = title
        fun headingString(): String = title.text()
    }

    data class Title(private val text: String, private val superText: String?) {
        fun text(): String = text
        fun superText(): String? = superText
    }

    data class Carousel(private val items: List<Item>) {
        fun items(): List<Item> = items
    }

    /** A destination card: its title, image, the link it opens and its analytics. */
    data class Item(val title: String?, val image: Image?, private val card: ItemCard?, val analytics: ClientSideAnalytics?) {
        fun card(): ItemCard? = card
    }

    /** The gallery's "see all" link: its [label] and the [url] it opens. */
    data class SeeAll(val label: String, val url: String)

    data class Image(private val url: String) {
        fun url(): String = url
    }

    data class ItemCard(private val link: Link?) {
        fun link(): Link? = link
    }

    data class Link(private val target: Target?) {
        fun target(): Target? = target
    }

    data class Target(private val text: String) {
        fun text(): String = text
    }

    /** A travel guide's card: what it shows and the guide ([link]) it opens. */
    data class Card(
        val title: String,
        val description: String,
        val accessibility: String?,
        val image: Image,
        private val badge: Badge?,
        val link: GuideLink,
        val impressionAnalytics: ClientSideAnalytics,
        val clickAnalytics: ClientSideAnalytics?,
    ) {
        fun badge(): Badge? = badge
        fun cardLink(): GuideLink = link
    }

    /**
     * The guides' filters: their [heading], the [pills] (the first shows all guides), the guides
     * each tagged with the ids of the pills that show it ([items]), the pill selected at first and
     * the filters' impression analytics.
     */
    data class Filters(
        val heading: String,
        val pills: List<Pill>?,
        val items: List<FilterItem>,
        val selectedId: String?,
        val analytics: ClientSideAnalytics,
    )

    /** A filter pill: its id, label and the analytics of selecting and removing it. */
    data class Pill(
        val id: String?,
        val text: String,
        val selectAnalytics: ClientSideAnalytics?,
        val removeAnalytics: ClientSideAnalytics?,
    )

    /** A travel guide's card with the ids of the filter pills that show it. */
    data class FilterItem(val filterIds: List<String>, val card: Card)

    data class Badge(private val text: String?) {
        fun text(): String? = text
    }

    data class GuideLink(private val action: Action) {
        fun action(): Action = action
    }

    data class Action(private val resource: Resource) {
        fun resource(): Resource = resource
    }

    data class Resource(private val value: String) {
        fun value(): String = value
    }

    override fun data(map: Map<String, Any?>): Data {
        val gallery = map.obj("discoverDestinationGallery")
        val title = gallery.obj("heading").obj("title")
        return Data(
            Heading(Title(title.string("text"), title.stringOrNull("superText"))),
            Carousel(
                gallery.obj("carousel").list("items").map { item ->
                    Item(
                        item.stringOrNull("title"),
                        item.objOrNull("image")?.let { Image(it.string("url")) },
                        item.objOrNull("card")?.let { card ->
                            ItemCard(card.objOrNull("link")?.let { link -> Link(link.objOrNull("target")?.let { Target(it.string("text")) }) })
                        },
                        item.objOrNull("analytics")?.clientSideAnalytics(),
                    )
                },
            ),
            gallery.objOrNull("seeAll")?.let { SeeAll(it.string("label"), it.string("url")) },
            gallery.obj("guides").list("cards").map { card(it) },
            gallery.obj("guides").obj("listAnalytics").clientSideAnalytics(),
            gallery.obj("impressionAnalytics").clientSideAnalytics(),
            gallery.obj("scrollAnalytics").clientSideAnalytics(),
            gallery.objOrNull("filters")?.let { filters ->
                Filters(
                    filters.string("heading"),
                    filters.listOrNull("pills")?.map { pill ->
                        Pill(
                            pill.stringOrNull("id"),
                            pill.string("text"),
                            pill.objOrNull("selectAnalytics")?.clientSideAnalytics(),
                            pill.objOrNull("removeAnalytics")?.clientSideAnalytics(),
                        )
                    },
                    filters.list("items").map { item ->
                        @Suppress("UNCHECKED_CAST")
                        FilterItem(item["filterIds"] as List<String>, card(item.obj("card")))
                    },
                    filters.stringOrNull("selectedId"),
                    filters.obj("analytics").clientSideAnalytics(),
                )
            },
        )
    }

    private fun card(card: Map<String, Any?>) = Card(
        card.string("title"),
        card.string("description"),
        card.stringOrNull("accessibility"),
        Image(card.obj("image").string("url")),
        card.objOrNull("badge")?.let { Badge(it.stringOrNull("text")) },
        GuideLink(Action(Resource(card.obj("link").obj("action").obj("resource").string("value")))),
        card.obj("impressionAnalytics").clientSideAnalytics(),
        card.objOrNull("clickAnalytics")?.clientSideAnalytics(),
    )

    override fun variables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("context")
        writeContextInput(writer, baggageQuery)
        // A DIP card input holds no fields of its own here: it is sent as an empty object.
        writeOptional(writer, "dipCard", valueHolder) { beginObject(); endObject() }
    }
}
