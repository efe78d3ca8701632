/*
 * Wraps the AncillaryCardContent query for Apollo. serializeVariables sends the context and the
 * order id, and ResponseAdapter handles the aliased content field. Parsing goes through AnyAdapter
 * into plain maps, and only the header map is handed to RoktFragmentParser to build the ad. toJson
 * reverses this, turning the ad back into a map with the same parser, so reading and writing share
 * one shape. DOCUMENT carries the fragments its selection spreads, so the query text is complete
 * on its own.
 */
package query

import app.content.ContextInput2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import roktdata.RoktFragment
import roktdata.RoktFragmentParser

/**
 * The ancillary card of a booking (by its order id): its header is the sponsored ad shown on the
 * booking confirmation, none when the order has no ad.
 */
data class AncillaryCardContent(val contextInput: ContextInput2, val orderId: String) : Query<AncillaryCardContent.Content> {

    data class Content(val content: Card) : Query.Data

    data class Card(val header: RoktFragment.RoktAdData?)

    override fun document(): String = DOCUMENT

    override fun name(): String = "AncillaryCardContent"

    override fun id(): String = "AncillaryCardContent"

    override fun adapter(): Adapter<Content> = ResponseAdapter

    // The context input holds no field of its own in a form the request can carry, so it goes as
    // an empty object.
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("context").beginObject().endObject()
        // orderId is a required String in the document and is always written.
        writer.name("orderId").value(orderId)
    }

    override fun rootField(): CompiledField =
        CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

    /** Reads the answer as maps and lists, then builds the ad from them; writes it back the same way. */
    private object ResponseAdapter : Adapter<Content> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Content {
            @Suppress("UNCHECKED_CAST")
            val data = AnyAdapter.fromJson(reader, customScalarAdapters) as Map<String, Any?>
            @Suppress("UNCHECKED_CAST")
            val content = data["content"] as Map<String, Any?>? ?: throw IllegalStateException("missing field content")
            @Suppress("UNCHECKED_CAST")
            val header = (content["header"] as Map<String, Any?>?)?.let { RoktFragmentParser.roktAdData(it) }
            return Content(Card(header))
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Content) {
            // With no ad, header is written as an explicit null, which fromJson reads back as a
            // Card without an ad.
            val header = value.content.header?.let { RoktFragmentParser.toMap(it) }
            AnyAdapter.toJson(writer, customScalarAdapters, mapOf("content" to mapOf("header" to header)))
        }
    }

    private companion object {
        /**
         * The three fragment definitions follow the operation in the same string. Under GraphQL
         * validation, every spread in the selection needs its definition in the document, or the
         * whole document is rejected.
         */
        const val DOCUMENT = "query AncillaryCardContent(\$context: ContextInput!, \$orderId: String!) { " +
            "content: ancillaryCardContent(context: \$context, orderId: \$orderId) { header { " +
            "creatives { header image { ...ImageFragment } title body " +
            "primaryLinks { content { ...RichTextFragment } } secondaryLinks { content { ...RichTextFragment } } " +
            "positiveButton { button { ...ButtonFragment } } negativeButton { button { ...ButtonFragment } } " +
            "disclaimer impressionAnalytics tracking { beacons { renderBeacons viewBeacon } } } " +
            "tracking { beacons { renderBeacons viewBeacon } } disclosure { content { ...RichTextFragment } } } } } " +
            "fragment ButtonFragment on Button { text accessibility action { linkAction { target { clickEvent { url } } } } trackingData { beacons analytics } } " +
            "fragment ImageFragment on Image { lightMode { description image { url } } darkMode { description image { url } } } " +
            "fragment RichTextFragment on RichText { items { plainText { text } link { analytics linkContent { link { text action { clickEvent { url } } } } } } }"
    }
}
