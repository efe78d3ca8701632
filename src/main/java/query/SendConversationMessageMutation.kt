/*
 * Wraps the SendConversationMessage mutation for Apollo, reusing ConversationQuery.Message as its
 * answer type. serializeVariables writes every declared variable, the nullable ones included.
 * DataAdapter streams the sendConversationMessage field with the JsonReader: a null field gives
 * Data with no message, otherwise readMessage builds one. toJson writes the message back under the
 * same keys, so a Data that is read and then written out reads back equal.
 */
package query

import app.content.ContextInput2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.missingField
import com.apollographql.apollo3.api.obj

/**
 * Sends a message to a conversation: its text, the ids of its uploaded attachments and, for a
 * message sent again, what triggered the send; the server answers with the message as stored
 * (null when it refused it).
 */
data class SendConversationMessageMutation(
    val contextInput: ContextInput2?,
    val conversationId: String,
    val text: String,
    val attachmentIds: List<String>,
    val trigger: String?,
) : Mutation<SendConversationMessageMutation.Data> {

    data class Data(val sendConversationMessage: ConversationQuery.Message?) : Mutation.Data

    override fun document(): String =
        "mutation SendConversationMessage(\$context: ContextInput, \$conversationId: String!, \$text: String!, \$attachmentIds: [String!]!, \$trigger: String) { sendConversationMessage(context: \$context, conversationId: \$conversationId, text: \$text, attachmentIds: \$attachmentIds, trigger: \$trigger) { id text outgoing } }"

    override fun name(): String = "SendConversationMessage"

    override fun id(): String = "SendConversationMessage"

    override fun adapter(): Adapter<Data> = DataAdapter.obj()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // context is written as an explicit null when contextInput is null. Otherwise it is an
        // object holding only whichever of device and identity are set.
        writer.name("context")
        if (contextInput == null) {
            writer.nullValue()
        } else {
            writer.beginObject()
            contextInput.device?.let { AnyAdapter.toJson(writer.name("device"), customScalarAdapters, it) }
            contextInput.identity?.let { AnyAdapter.toJson(writer.name("identity"), customScalarAdapters, it) }
            writer.endObject()
        }
        writer.name("conversationId").value(conversationId)
        writer.name("text").value(text)
        // attachmentIds is always an array, in list order. An empty list sends [], which the
        // document's [String!]! type accepts.
        writer.name("attachmentIds").beginArray()
        attachmentIds.forEach { writer.value(it) }
        writer.endArray()
        // The trigger key is always present, and a null trigger is sent as an explicit null rather
        // than being left out.
        writer.name("trigger")
        if (trigger == null) writer.nullValue() else writer.value(trigger)
    }

    override fun rootField(): CompiledField =
        CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

    private object DataAdapter : Adapter<Data> {
        // Called inside the data object opened by obj(). Every key except sendConversationMessage
        // is skipped, and an absent one leaves the message null.
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
            var message: ConversationQuery.Message? = null
            while (reader.hasNext()) {
                when (reader.nextName()) {
                    "sendConversationMessage" -> message = if (reader.peek() == JsonReader.Token.NULL) reader.nextNull().let { null } else readMessage(reader)
                    else -> reader.skipValue()
                }
            }
            return Data(message)
        }

        // Follows the same rules as ConversationQuery's readMessage, which is private there. id
        // and outgoing must appear, or missingField throws once the object is closed; text may be
        // null.
        private fun readMessage(reader: JsonReader): ConversationQuery.Message {
            var id: String? = null
            var text: String? = null
            var outgoing: Boolean? = null
            reader.beginObject()
            while (reader.hasNext()) {
                when (reader.nextName()) {
                    "id" -> id = reader.nextString()
                    "text" -> text = if (reader.peek() == JsonReader.Token.NULL) reader.nextNull().let { null } else reader.nextString()
                    "outgoing" -> outgoing = reader.nextBoolean()
                    else -> reader.skipValue()
                }
            }
            reader.endObject()
            return ConversationQuery.Message(id ?: missingField(reader, "id"), text, outgoing ?: missingField(reader, "outgoing"))
        }

        // A null message writes the key with null and returns before any object is opened.
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
            writer.name("sendConversationMessage")
            val message = value.sendConversationMessage
            if (message == null) {
                writer.nullValue()
                return
            }
            writer.beginObject()
            writer.name("id").value(message.id)
            writer.name("text")
            if (message.text == null) writer.nullValue() else writer.value(message.text)
            writer.name("outgoing").value(message.outgoing)
            writer.endObject()
        }
    }
}
