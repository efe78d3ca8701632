/*
 * Requests the messages for one place on a checkout page and maps them onto a chain of
 * single-field wrapper classes. serializeVariables writes the session id, an empty context and the
 * location's raw value, then each Present list or id. Products and trip items go out as objects
 * holding only their productId or id. DataAdapter reads the data object whole through AnyAdapter
 * and goes down through messageModule and content to the message list; toJson writes that chain
 * back as nested maps.
 */
package queries

import app.content.ContextInput2
import app.content.MmLocation
import app.content.ProductInput
import app.content.TripItem
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * The messages of a checkout's message module at a place of the page ([location]) for a session:
 * each message (its heading, text, link and button, and whether it leads to the module it is
 * about), and the trip items the messages depend on. The products, trip items and input ids go
 * along only when given; the context goes along as the shared UI's other operations send it.
 */
data class MessageModuleQuery(
    val checkoutSessionId: String,
    val context: ContextInput2,
    val location: MmLocation,
    val products: Optional<List<ProductInput>>,
    val tripItems: Optional<List<TripItem>>,
    val inputIds: Optional<List<String>>,
    val inputId: Optional<String>,
) : Query<MessageModuleQuery.Result> {

    /**
     * Each wrapper down to MessageContentFragment holds one value. The answer must contain
     * messageModule and content, or the read throws.
     */
    data class Result(val messageModule: MessageModule) : Query.Data

    data class MessageModule(val messageModuleFragment: MessageModuleFragment)

    data class MessageModuleFragment(val content: Content)

    data class Content(val messageContentFragment: MessageContentFragment)

    /**
     * messages is required; ixnoLor is null when absent or null, and each of its entries keeps
     * only its id.
     */
    data class MessageContentFragment(val messages: List<Message>, val ixnoLor: List<TripItem>?)

    /**
     * id and text are required. heading, primaryLink and button may be null, and scrollsToModule
     * is false unless the answer says true.
     */
    data class Message(
        val id: String,
        val heading: String?,
        val text: String,
        val primaryLink: Link?,
        val button: Button?,
        val scrollsToModule: Boolean,
    )

    /**
     * Both text and url are required once a link object is present.
     */
    data class Link(val text: String, val url: String)

    /** A button: its label and the action it asks of the page (the module it acts on). */
    data class Button(val label: String, val action: String)

    /**
     * The document asks only for the id of each ixnoLor entry, the single field the adapter reads
     * and writes.
     */
    override fun document(): String =
        "query MessageModule(\$checkoutSessionId: String!, \$context: ContextInput!, \$location: MmLocation!, \$products: [ProductInput!], \$tripItems: [TripItemInput!], \$inputIds: [String!], \$inputId: String) { messageModule(checkoutSessionId: \$checkoutSessionId, context: \$context, location: \$location, products: \$products, tripItems: \$tripItems, inputIds: \$inputIds, inputId: \$inputId) { content { messages { id heading text primaryLink { text url } button { label action } scrollsToModule } ixnoLor { id } } } }"

    override fun name(): String = "MessageModule"

    override fun id(): String = "MessageModule"

    override fun adapter(): Adapter<Result> = DataAdapter

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("checkoutSessionId").value(checkoutSessionId)
        writer.name("context").beginObject().endObject()
        // The required variables are written on every call, and the location goes as its rawValue
        // string.
        writer.name("location").value(location.rawValue)
        // A Present empty list writes an empty array, which is not the same as leaving the
        // variable out.
        if (products is Optional.Present) {
            writer.name("products").beginArray()
            // Only the productId of each product is sent.
            products.value.forEach { writer.beginObject().name("productId").value(it.productId).endObject() }
            writer.endArray()
        }
        if (tripItems is Optional.Present) {
            writer.name("tripItems").beginArray()
            // Each trip item goes out as an object holding only its id, the same single field that
            // is read back into ixnoLor.
            tripItems.value.forEach { writer.beginObject().name("id").value(it.id).endObject() }
            writer.endArray()
        }
        if (inputIds is Optional.Present) {
            writer.name("inputIds").beginArray()
            // inputIds are written as bare strings in list order.
            inputIds.value.forEach { writer.value(it) }
            writer.endArray()
        }
        if (inputId is Optional.Present) writer.name("inputId").value(inputId.value)
    }

    override fun rootField(): CompiledField =
        CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

    /** Reads the answer's data object into the messages, and writes them back the same way. */
    private object DataAdapter : Adapter<Result> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Result {
            // getValue throws on a missing messageModule or content key, and asMap throws on a
            // null one.
            val content = AnyAdapter.fromJson(reader, customScalarAdapters).asMap().getValue("messageModule").asMap().getValue("content").asMap()
            return Result(
                MessageModule(
                    MessageModuleFragment(
                        Content(
                            MessageContentFragment(
                                (content.getValue("messages") as List<*>).map { message(it.asMap()) },
                                (content["ixnoLor"] as List<*>?)?.map { TripItem(it.asMap().getValue("id") as String) },
                            )
                        )
                    )
                )
            )
        }

        // For example, {"id":"m1","text":"Hi","scrollsToModule":null} gives Message("m1", null,
        // "Hi", null, null, false).
        private fun message(map: Map<String, Any?>) = Message(
            id = map.getValue("id") as String,
            heading = map["heading"] as String?,
            text = map.getValue("text") as String,
            primaryLink = map["primaryLink"]?.asMap()?.let { Link(it.getValue("text") as String, it.getValue("url") as String) },
            button = map["button"]?.asMap()?.let { Button(it.getValue("label") as String, it.getValue("action") as String) },
            scrollsToModule = map["scrollsToModule"] as Boolean? ?: false,
        )

        // Unwraps the four wrappers and writes the message fields and ixnoLor under the same keys
        // fromJson reads, writing nulls out rather than leaving keys away.
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Result) {
            val content = value.messageModule.messageModuleFragment.content.messageContentFragment
            AnyAdapter.toJson(
                writer, customScalarAdapters,
                mapOf(
                    "messageModule" to mapOf(
                        "content" to mapOf(
                            "messages" to content.messages.map { message ->
                                mapOf(
                                    "id" to message.id,
                                    "heading" to message.heading,
                                    "text" to message.text,
                                    "primaryLink" to message.primaryLink?.let { mapOf("text" to it.text, "url" to it.url) },
                                    "button" to message.button?.let { mapOf("label" to it.label, "action" to it.action) },
                                    "scrollsToModule" to message.scrollsToModule,
                                )
                            },
                            "ixnoLor" to content.ixnoLor?.map { mapOf("id" to it.id) },
                        )
                    )
                )
            )
        }

        // Casts without a check: a value that is null or not a map makes the call throw.
        @Suppress("UNCHECKED_CAST")
        private fun Any?.asMap(): Map<String, Any?> = this as Map<String, Any?>
    }
}
