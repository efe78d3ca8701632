/*
 * Defines the FenroNixMessages query on MapQuery for the inbox's message page and maps the answer
 * into Response. variables sends the context, the page request and, when given, the content input.
 * data walks from fenroNix to messagesPage and builds MessagesPage from it. DOCUMENT reuses the
 * TEXT and ANALYTICS selection pieces: every StylizedText is parsed by StylizedText.from, and
 * every analytics object by clientSideAnalytics.
 */
package queries

import app.content.ContentInput
import app.content.ContextInput2
import app.content.PaginationInput
import app.graphql.MapQuery
import app.graphql.ResponseMaps.boolean
import app.graphql.ResponseMaps.clientSideAnalytics
import app.graphql.ResponseMaps.list
import app.graphql.ResponseMaps.listOrNull
import app.graphql.ResponseMaps.obj
import app.graphql.ResponseMaps.objOrNull
import app.graphql.ResponseMaps.string
import app.graphql.ResponseMaps.stringOrNull
import collection.discovery.writeContextInput
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.bex.graphqlmodels.egds.fragment.ClientSideAnalytics
import fragments.BannerFragment
import models.StylizedText

/**
 * The message previews of the communication center's inbox: the page's heading, its analytics,
 * the banner or the empty state it may show instead of messages, the message cards (a page of
 * them) and the impressions the page sends.
 */
data class TripViewModel(
    val contextInput: ContextInput2,
    val paginationInput: PaginationInput,
    val attachRecInputMapper: Optional<ContentInput>,
) : MapQuery<TripViewModel.Response>(OPERATION_NAME, DOCUMENT) {

    /**
     * fenroNix is not nullable, because data reads it and messagesPage with obj.
     */
    data class Response(val fenroNix: FenroNix) : Query.Data

    data class FenroNix(val messagesPage: MessagesPage)

    data class MessagesPage(
        val heading: StylizedText?,
        val analytics: PageAnalytics?,
        val banner: BannerFragment?,
        val emptyState: EmptyState?,
        val cards: List<Card>?,
        val impressions: List<ClientSideAnalytics>,
    )

    data class PageAnalytics(val eventName: String?)

    /** What the inbox shows when it has no messages: its title and body, and the impression it sends. */
    data class EmptyState(val type: EmptyStateType?, val title: String, val body: String?, val impression: ClientSideAnalytics?)

    /**
     * Answer values are matched to these constants by exact name, so SIGNED_OUT gives SIGNED_OUT,
     * while signed_out or any unknown value gives a null type rather than an error.
     */
    enum class EmptyStateType {
        NO_MESSAGES,
        SIGNED_OUT,
    }

    /** A message's card: its title, body lines, timing, image, the analytics of a tap and whether it was read. */
    data class Card(
        val id: String,
        val title: Text?,
        val body: Body,
        val timing: Text?,
        val cardImage: CardImage,
        val clickTracking: ClickTracking?,
        val read: Boolean,
    )

    data class Text(val text: StylizedText)

    /**
     * items is null when the card has no body or the body has no items, but the Body wrapper is
     * always built.
     */
    data class Body(val items: List<Text>?)

    data class CardImage(val image: Image)

    data class Image(val url: String, val description: String?)

    data class ClickTracking(val event: ClientSideAnalytics)

    override fun variables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("context"); writeContextInput(writer, contextInput)
        /**
         * size is always written, and startingIndex only when non-null; for size 20 and no index
         * the object holds just size 20.
         */
        writer.name("pagination").beginObject().name("size").value(paginationInput.size)
        paginationInput.startingIndex?.let { writer.name("startingIndex").value(it) }
        writer.endObject()
        /**
         * The content object goes out only when attachRecInputMapper is Present, and it carries
         * just the roomId.
         */
        if (attachRecInputMapper is Optional.Present) {
            writer.name("content").beginObject().name("roomId").value(attachRecInputMapper.value.roomId).endObject()
        }
    }

    /**
     * cards stays null when the answer has no cards list, which differs from an empty list. Each
     * card read needs id, cardImage with its image and url, and read, while the other card parts
     * may be absent. impressions is read with list rather than listOrNull.
     */
    override fun data(map: Map<String, Any?>): Response {
        // Both levels are read with obj, unlike the optional parts below.
        val page = map.obj("fenroNix").obj("messagesPage")
        return Response(FenroNix(MessagesPage(
            heading = page.objOrNull("heading")?.let { StylizedText.from(it) },
            analytics = page.objOrNull("analytics")?.let { PageAnalytics(it.stringOrNull("eventName")) },
            banner = page.objOrNull("banner")?.let { BannerFragment(it.string("message")) },
            emptyState = page.objOrNull("emptyState")?.let { empty ->
                EmptyState(
                    empty.stringOrNull("type")?.let { type -> EmptyStateType.entries.firstOrNull { it.name == type } },
                    empty.string("title"),
                    empty.stringOrNull("body"),
                    empty.objOrNull("impression")?.clientSideAnalytics(),
                )
            },
            cards = page.listOrNull("cards")?.map { card ->
                Card(
                    id = card.string("id"),
                    title = card.objOrNull("title")?.let { Text(StylizedText.from(it)) },
                    body = Body(card.objOrNull("body")?.listOrNull("items")?.map { Text(StylizedText.from(it)) }),
                    timing = card.objOrNull("timing")?.let { Text(StylizedText.from(it)) },
                    cardImage = card.obj("cardImage").obj("image").let { CardImage(Image(it.string("url"), it.stringOrNull("description"))) },
                    clickTracking = card.objOrNull("clickTracking")?.let { ClickTracking(it.clientSideAnalytics()) },
                    read = card.boolean("read"),
                )
            },
            impressions = page.list("impressions").map { it.clientSideAnalytics() },
        )))
    }

    companion object {
        const val OPERATION_NAME: String = "FenroNixMessages"

        /**
         * Selection for a StylizedText, used for the heading, a card's title, its body items and
         * its timing.
         */
        private const val TEXT = "{ ${StylizedText.FIELDS} }"
        /**
         * Selection for each ClientSideAnalytics: the empty state's impression, a card's click
         * tracking and the page's impressions.
         */
        private const val ANALYTICS = "{ linkName referrerId eventType }"

        /**
         * The query name must match OPERATION_NAME, and $content is nullable so that variables can
         * leave it out.
         */
        const val DOCUMENT: String = "query FenroNixMessages(\$context: ContextInput!, \$pagination: PaginationInput!, \$content: ContentInput) { " +
            "fenroNix(context: \$context) { messagesPage(pagination: \$pagination, content: \$content) { heading $TEXT " +
            "analytics { eventName } banner { message } emptyState { type title body impression $ANALYTICS } " +
            "cards { id title $TEXT body { items $TEXT } timing $TEXT cardImage { image { url description } } " +
            "clickTracking $ANALYTICS read } impressions $ANALYTICS } } }"
    }
}
