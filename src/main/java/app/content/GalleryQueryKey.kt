package app.content

import app.graphql.MapQuery
import app.graphql.ResponseMaps.clientSideAnalytics
import app.graphql.ResponseMaps.list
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
 * the link each opens, its analytics), its "see all" link, when it has one, and the gallery's
 * impression and scroll analytics.
 */
data class GalleryQueryKey(
    val baggageQuery: ContextInput2,
    val valueHolder: Optional<out DipCardData>,
) : MapQuery<GalleryQueryKey.Data>(
    "DiscoverDestinationGallery",
    "query DiscoverDestinationGallery(\$context: ContextInput!, \$dipCard: DipCardInput) { discoverDestinationGallery(context: \$context, dipCard: \$dipCard) { " +
        "heading { title { text superText } } " +
        "carousel { items { title image { url } card { link { target { text } } } analytics { linkName referrerId eventType } } } " +
        "seeAll { label url } impressionAnalytics { linkName referrerId eventType } scrollAnalytics { linkName referrerId eventType } } }",
) {

    data class Data(
        val heading: Heading,
        val carousel: Carousel,
        val seeAll: SeeAll?,
        val impressionAnalytics: ClientSideAnalytics,
        val scrollAnalytics: ClientSideAnalytics,
    ) : Query.Data

    data class Heading(private val title: Title) {
        fun title(): Title = title
    }

    data class Title(private val text: String, private val superText: String?) {
        fun text(): String = text
        fun superText(): String? = superText
    }

    data class Carousel(private val items: List<Item>) {
        fun items(): List<Item> = items
    }

    /** A destination card: its title, image, the link it opens and its analytics. */
    data class Item(val title: String?, val image: Image?, private val card: Card?, val analytics: ClientSideAnalytics?) {
        fun card(): Card? = card
    }

    /** The gallery's "see all" link: its [label] and the [url] it opens. */
    data class SeeAll(val label: String, val url: String)

    data class Image(private val url: String) {
        fun url(): String = url
    }

    data class Card(private val link: Link?) {
        fun link(): Link? = link
    }

    data class Link(private val target: Target?) {
        fun target(): Target? = target
    }

    data class Target(private val text: String) {
        fun text(): String = text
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
                            Card(card.objOrNull("link")?.let { link -> Link(link.objOrNull("target")?.let { Target(it.string("text")) }) })
                        },
                        item.objOrNull("analytics")?.clientSideAnalytics(),
                    )
                },
            ),
            gallery.objOrNull("seeAll")?.let { SeeAll(it.string("label"), it.string("url")) },
            gallery.obj("impressionAnalytics").clientSideAnalytics(),
            gallery.obj("scrollAnalytics").clientSideAnalytics(),
        )
    }

    override fun variables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("context")
        writeContextInput(writer, baggageQuery)
        // A DIP card input holds no fields of its own here: it is sent as an empty object.
        @Suppress("UNCHECKED_CAST")
        writeOptional(writer, "dipCard", valueHolder as Optional<DipCardData>) { beginObject(); endObject() }
    }
}
