/*
 * A conversation query built on Apollo's Query interface. Its document aliases conversationView as
 * fenroNix and takes context and conversationId as variables. DataAdapter reads the whole answer
 * into nested maps and lists with AnyAdapter, then builds the typed classes with readFenroNix and
 * the FenroNixMessageJson helpers. toJson writes those maps back in the same shape. A missing
 * required field raises ApolloException naming that field.
 */
package com.bex.graphqlmodels

import app.content.ContextInput2
import app.graphql.fragment.ConversationSettings
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.exception.ApolloException

/**
 * One conversation of the messaging inbox as its details screen draws it: its messages (newest
 * first), its settings, the banner or the empty state the server puts in place of the messages,
 * the action that sends a message (absent when the user can't write) and the message input.
 */
data class FenroNixConversationViewQuery(
    val context: ContextInput2?,
    val conversationId: String,
) : Query<FenroNixConversationViewQuery.Data> {

    data class Data(val fenroNix: FenroNix) : Query.Data

    data class FenroNix(
        val messages: List<Message>,
        val settings: ConversationSettings,
        val banner: Banner?,
        val emptyState: EmptyState?,
        val sendAction: SendAction?,
        val input: Input?,
    )

    data class Message(val id: String, val text: String?, val outgoing: Boolean, val attachments: List<Attachment>)

    data class Attachment(val id: String, val name: String, val url: String?)

    data class Banner(val title: String, val message: String?)

    data class EmptyState(val title: String, val body: String?, val type: EmptyStateType?)

    /**
     * The server's type string is matched against these constant names in readFenroNix. A value
     * that matches neither name becomes a null type.
     */
    enum class EmptyStateType { NO_MESSAGES, CONVERSATION_NOT_FOUND }

    data class SendAction(val channel: String)

    data class Input(val placeholder: String?, val maxLength: Int?, val replyTarget: ReplyTarget?)

    data class ReplyTarget(val id: String)

    /**
     * The MessageFields fragment text is appended after the query because the messages selection
     * spreads it. Without it the document would name a fragment that it never defines.
     */
    override fun document(): String =
        "query FenroNixConversationView(\$context: ContextInput, \$conversationId: String!) { fenroNix: conversationView(context: \$context, conversationId: \$conversationId) { " +
            "messages { ...MessageFields } settings { readOnly attachmentsEnabled } banner { title message } emptyState { title body type } " +
            "sendAction { channel } input { placeholder maxLength replyTarget { id } } } } " +
            FenroNixMessageJson.MESSAGE_FIELDS

    override fun name(): String = "FenroNixConversationView"

    override fun id(): String = "FenroNixConversationView"

    override fun adapter(): Adapter<Data> = DataAdapter

    /**
     * context is written first, as an explicit null when absent, followed by conversationId.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        FenroNixMessageJson.writeContext(writer, customScalarAdapters, context)
        writer.name("conversationId").value(conversationId)
    }

    override fun rootField(): CompiledField =
        CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

    private object DataAdapter : Adapter<Data> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
            // The data object is read in one pass into untyped maps and lists, and fenroNix must
            // be an object in it or obj throws.
            val data = AnyAdapter.fromJson(reader, customScalarAdapters) as Map<*, *>
            return Data(readFenroNix(FenroNixMessageJson.obj(data, "fenroNix")))
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
            val f = value.fenroNix
            // The keys written here mirror the ones readFenroNix reads. Sections that are absent
            // are written as JSON null, so reading this output back gives equal Data.
            AnyAdapter.toJson(
                writer, customScalarAdapters,
                mapOf(
                    "fenroNix" to mapOf(
                        "messages" to f.messages.map(FenroNixMessageJson::toMap),
                        "settings" to mapOf("readOnly" to f.settings.readOnly, "attachmentsEnabled" to f.settings.attachmentsEnabled),
                        "banner" to f.banner?.let { mapOf("title" to it.title, "message" to it.message) },
                        "emptyState" to f.emptyState?.let { mapOf("title" to it.title, "body" to it.body, "type" to it.type?.name) },
                        "sendAction" to f.sendAction?.let { mapOf("channel" to it.channel) },
                        "input" to f.input?.let {
                            mapOf("placeholder" to it.placeholder, "maxLength" to it.maxLength, "replyTarget" to it.replyTarget?.let { t -> mapOf("id" to t.id) })
                        },
                    ),
                ),
            )
        }

        // messages and settings are required, and banner, emptyState, sendAction and input are
        // null unless they are objects. readOnly and attachmentsEnabled fall back to false when
        // missing or not booleans. An emptyState type of NO_MESSAGES maps to that constant, while
        // any unmatched type or a null type gives a null type. maxLength is read as a Number and
        // truncated with toInt, so 500 gives 500.
        private fun readFenroNix(map: Map<*, *>): FenroNix {
            // A messages value that is missing or not a list throws ApolloException. Each element
            // must be a map, which readMessage then converts.
            val messages = (map["messages"] as? List<*> ?: throw ApolloException("Field 'messages' is missing"))
                .map { FenroNixMessageJson.readMessage(it as Map<*, *>) }
            val settings = FenroNixMessageJson.obj(map, "settings")
            return FenroNix(
                messages,
                ConversationSettings(settings["readOnly"] as? Boolean ?: false, settings["attachmentsEnabled"] as? Boolean ?: false),
                (map["banner"] as? Map<*, *>)?.let { Banner(FenroNixMessageJson.string(it, "title"), it["message"] as String?) },
                (map["emptyState"] as? Map<*, *>)?.let { e ->
                    EmptyState(FenroNixMessageJson.string(e, "title"), e["body"] as String?, EmptyStateType.values().firstOrNull { it.name == e["type"] })
                },
                (map["sendAction"] as? Map<*, *>)?.let { SendAction(FenroNixMessageJson.string(it, "channel")) },
                (map["input"] as? Map<*, *>)?.let { i ->
                    Input(
                        i["placeholder"] as String?,
                        (i["maxLength"] as Number?)?.toInt(),
                        (i["replyTarget"] as? Map<*, *>)?.let { ReplyTarget(FenroNixMessageJson.string(it, "id")) },
                    )
                },
            )
        }
    }
}
