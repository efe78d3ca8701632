/*
 * Asks the server for the checkout's messages and turns its answer into GenericMessageData.
 * serializeVariables writes the enum arguments as their raw values, and writes the two Optional
 * arguments only when Present, so an Absent one is left out of the variables rather than sent as
 * null. DataAdapter reads the answer's data object whole with AnyAdapter into nested maps and then
 * picks out the fields. Its toJson builds the same map shape and writes it back with AnyAdapter,
 * so reading what it wrote gives an equal Data.
 */
package queries

import app.content.ContextInput2
import app.content.LineOfBusiness2
import app.content.NotificationLocation
import app.content.NotificationType
import app.content.OptionalContext
import app.content.PageLocation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import message.GenericMessageData

/**
 * The checkout's messages for a place on a page (an alert that the price changed, an error with a
 * link to act on it...), for a line of business. The optional context and its title go along only
 * when given; the context goes along as the shared UI's other operations send it.
 */
data class CheckoutMessagingQuery(
    val context: ContextInput2,
    val notificationLocation: NotificationLocation,
    val lineOfBusiness: LineOfBusiness2,
    val pageLocation: PageLocation,
    val optionalContext: Optional<OptionalContext>,
    val optionalContextTitle: Optional<String>,
) : Query<CheckoutMessagingQuery.Data> {

    /**
     * messages is never null: getValue throws when the answer has no messages key, and a null
     * value fails the cast to List.
     */
    data class Data(val messages: List<GenericMessageData>) : Query.Data

    /**
     * The server's checkoutMessages field is read under the alias messages, which is the key
     * DataAdapter looks up.
     */
    override fun document(): String =
        "query CheckoutMessaging(\$context: ContextInput!, \$notificationLocation: NotificationLocation!, \$lineOfBusiness: LineOfBusiness!, \$pageLocation: PageLocation!, \$optionalContext: OptionalContext, \$optionalContextTitle: String) { messages: checkoutMessages(context: \$context, notificationLocation: \$notificationLocation, lineOfBusiness: \$lineOfBusiness, pageLocation: \$pageLocation, optionalContext: \$optionalContext, optionalContextTitle: \$optionalContextTitle) { messageId type heading sections { items { text } } primaryLink { text url } secondaryLink { text url } } }"

    override fun name(): String = "CheckoutMessaging"

    override fun id(): String = "CheckoutMessaging"

    override fun adapter(): Adapter<Data> = DataAdapter

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("context").beginObject().endObject()
        writer.name("notificationLocation").value(notificationLocation.rawValue)
        writer.name("lineOfBusiness").value(lineOfBusiness.rawValue)
        writer.name("pageLocation").value(pageLocation.rawValue)
        if (optionalContext is Optional.Present) writer.name("optionalContext").beginObject().endObject()
        // An Optional.Absent title writes nothing, so only a Present title reaches the JSON.
        if (optionalContextTitle is Optional.Present) writer.name("optionalContextTitle").value(optionalContextTitle.value)
    }

    override fun rootField(): CompiledField =
        CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

    /** Reads the answer's data object into the messages, and writes them back the same way. */
    private object DataAdapter : Adapter<Data> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
            // AnyAdapter turns the whole data object into maps, lists and scalars before any field
            // is looked at, so unknown keys are simply never read.
            val data = AnyAdapter.fromJson(reader, customScalarAdapters).asMap()
            return Data((data.getValue("messages") as List<*>).map { message(it.asMap()) })
        }

        // AnyAdapter gives numbers as some Number subtype, so messageId goes through toInt rather
        // than a direct Int cast. A missing messageId or type throws from getValue, while heading,
        // sections and links may be absent or null.
        private fun message(map: Map<String, Any?>) = GenericMessageData(
            messageId = (map.getValue("messageId") as Number).toInt(),
            type = NotificationType.fromValue(map.getValue("type") as String),
            heading = map["heading"] as String?,
            sections = (map["sections"] as List<*>?)?.map { section ->
                GenericMessageData.Section((section.asMap()["items"] as List<*>?)?.map { GenericMessageData.Item(it.asMap().getValue("text") as String) })
            },
            primaryLink = (map["primaryLink"] as Map<*, *>?)?.let { link(it.asMap()) },
            secondaryLink = (map["secondaryLink"] as Map<*, *>?)?.let { link(it.asMap()) },
        )

        // A link must carry its text; its url may be absent or null.
        private fun link(map: Map<String, Any?>) = GenericMessageData.Link(map.getValue("text") as String, map["url"] as String?)

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
            // Each field is written even when null, so a null heading, sections list or link comes
            // back as null on the next read, which fromJson accepts.
            AnyAdapter.toJson(
                writer, customScalarAdapters,
                mapOf(
                    "messages" to value.messages.map { message ->
                        mapOf(
                            "messageId" to message.messageId,
                            "type" to message.type.rawValue,
                            "heading" to message.heading,
                            "sections" to message.sections?.map { section -> mapOf("items" to section.items?.map { mapOf("text" to it.text) }) },
                            "primaryLink" to message.primaryLink?.let { mapOf("text" to it.text, "url" to it.url) },
                            "secondaryLink" to message.secondaryLink?.let { mapOf("text" to it.text, "url" to it.url) },
                        )
                    }
                )
            )
        }

        // The cast checks only that the value is a Map; its key type is not checked, which is why
        // the warning is suppressed.
        @Suppress("UNCHECKED_CAST")
        private fun Any?.asMap(): Map<String, Any?> = this as Map<String, Any?>
    }
}
