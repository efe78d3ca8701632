/*
 * Sends one message, built on Apollo's Mutation interface. serializeVariables writes all seven
 * variables in a fixed order. DataAdapter reads the answer into maps and turns sendMessage into
 * the Message type shared with the conversation query, through FenroNixMessageJson.readMessage.
 * Both operations append the same MessageFields fragment text and use the same writeContext.
 */
package com.bex.graphqlmodels

import app.content.ContextInput2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Sends one message to a conversation through the channel of the conversation's send action,
 * with the ids of its uploaded attachments and the message it answers; the answer is the message
 * as stored, or none when the server turned it down.
 */
data class FenroNixSendMessageMutation(
    val context: ContextInput2?,
    val conversationId: String,
    val channel: String,
    val clientMessageId: String,
    val text: String,
    val attachmentIds: List<String>,
    val replyToId: String?,
) : Mutation<FenroNixSendMessageMutation.Data> {

    /**
     * sendMessage is null when the server returned null or a value that is not an object. No
     * exception is raised in that case.
     */
    data class Data(val sendMessage: FenroNixConversationViewQuery.Message?) : Mutation.Data

    /**
     * MESSAGE_FIELDS is appended because the selection spreads MessageFields, and the document has
     * to define that fragment.
     */
    override fun document(): String =
        "mutation FenroNixSendMessage(\$context: ContextInput, \$conversationId: String!, \$channel: String!, \$clientMessageId: String!, \$text: String!, \$attachmentIds: [String!]!, \$replyToId: String) { " +
            "sendMessage(context: \$context, conversationId: \$conversationId, channel: \$channel, clientMessageId: \$clientMessageId, text: \$text, attachmentIds: \$attachmentIds, replyToId: \$replyToId) { ...MessageFields } } " +
            FenroNixMessageJson.MESSAGE_FIELDS

    override fun name(): String = "FenroNixSendMessage"

    override fun id(): String = "FenroNixSendMessage"

    override fun adapter(): Adapter<Data> = DataAdapter

    /**
     * Every variable is always written, including nulls. For example, attachmentIds ["a1","a2"]
     * gives "attachmentIds":["a1","a2"], an empty list gives [], and a null replyToId gives
     * "replyToId":null.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        FenroNixMessageJson.writeContext(writer, customScalarAdapters, context)
        writer.name("conversationId").value(conversationId)
        writer.name("channel").value(channel)
        writer.name("clientMessageId").value(clientMessageId)
        writer.name("text").value(text)
        writer.name("attachmentIds").beginArray()
        attachmentIds.forEach { writer.value(it) }
        writer.endArray()
        writer.name("replyToId")
        if (replyToId == null) writer.nullValue() else writer.value(replyToId)
    }

    override fun rootField(): CompiledField =
        CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

    private object DataAdapter : Adapter<Data> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
            val data = AnyAdapter.fromJson(reader, customScalarAdapters) as Map<*, *>
            // Unlike the conversation query's required fields, a missing or null sendMessage
            // yields Data(null) and does not throw. Inside the message, readMessage still throws
            // for a missing id or outgoing.
            return Data((data["sendMessage"] as? Map<*, *>)?.let(FenroNixMessageJson::readMessage))
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
            // The message is written back in readMessage's map shape, or as null, so the round
            // trip keeps the same Data.
            AnyAdapter.toJson(writer, customScalarAdapters, mapOf("sendMessage" to value.sendMessage?.let(FenroNixMessageJson::toMap)))
        }
    }
}
