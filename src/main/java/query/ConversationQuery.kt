/*
 * Wraps the ConversationMessages query for Apollo, with DataAdapter streaming the response by
 * hand. fromJson looks only at the conversation field and hands a non-null one to
 * readConversation. That in turn reads each message with readMessage and the input with
 * readMessageInput. Each reader takes fields in whatever order they arrive, then checks that the
 * required ones were seen. toJson writes the same fields back in a fixed order with nulls spelled
 * out, so a non-null conversation is written with every key.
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
import com.apollographql.apollo3.api.missingField
import com.apollographql.apollo3.api.obj

/**
 * The messages of a conversation (the list of its detail screen): each message's id, text and
 * whether the user sent it, the last of the user's messages the other party read and the message
 * input; no conversation when it is unknown.
 */
data class ConversationQuery(
    val contextInput: ContextInput2?,
    val conversationId: String,
) : Query<ConversationQuery.Data> {

    data class Data(val conversation: Conversation?) : Query.Data

    /**
     * messageInput defaults to null, so a Conversation can be built without one.
     */
    data class Conversation(val messages: List<Message>, val lastReadMessageId: String?, val messageInput: MessageInput? = null)

    /** The conversation's message input (none: the user can't write to it). */
    data class MessageInput(val label: String, val placeholder: String?, val maxLines: Int?, val maxLength: Int?, val sendButtonText: String)

    data class Message(val id: String, val text: String?, val outgoing: Boolean)

    override fun document(): String =
        "query ConversationMessages(\$context: ContextInput, \$conversationId: String!) { conversation(context: \$context, conversationId: \$conversationId) { messages { id text outgoing } lastReadMessageId messageInput { label placeholder maxLines maxLength sendButtonText } } }"

    override fun name(): String = "ConversationMessages"

    override fun id(): String = "ConversationMessages"

    override fun adapter(): Adapter<Data> = DataAdapter.obj()

    /**
     * context is always written: as an explicit null when contextInput is null, otherwise as an
     * object holding only whichever of device and identity are set, each in AnyAdapter's generic
     * form.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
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
    }

    override fun rootField(): CompiledField =
        CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

    private object DataAdapter : Adapter<Data> {
        // Runs inside the data object that obj() opens and closes around this call. Keys other
        // than conversation are skipped, and an absent conversation leaves Data with null.
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
            var conversation: Conversation? = null
            while (reader.hasNext()) {
                when (reader.nextName()) {
                    "conversation" -> conversation = if (reader.peek() == JsonReader.Token.NULL) reader.nextNull().let { null } else readConversation(reader)
                    else -> reader.skipValue()
                }
            }
            return Data(conversation)
        }

        // The order of keys in the conversation object does not matter: each value is stored as it
        // arrives, and the object is closed before the result is built. Only messages is required,
        // and a missing one throws through missingField. An absent lastReadMessageId or
        // messageInput stays null.
        private fun readConversation(reader: JsonReader): Conversation {
            var messages: List<Message>? = null
            var lastRead: String? = null
            var messageInput: MessageInput? = null
            reader.beginObject()
            while (reader.hasNext()) {
                when (reader.nextName()) {
                    "messages" -> {
                        val list = mutableListOf<Message>()
                        reader.beginArray()
                        // Messages keep the order of the response array. An empty array gives an
                        // empty list, which does not count as a missing field.
                        while (reader.hasNext()) list.add(readMessage(reader))
                        reader.endArray()
                        messages = list
                    }
                    "lastReadMessageId" -> lastRead = if (reader.peek() == JsonReader.Token.NULL) reader.nextNull().let { null } else reader.nextString()
                    "messageInput" -> messageInput = if (reader.peek() == JsonReader.Token.NULL) reader.nextNull().let { null } else readMessageInput(reader)
                    else -> reader.skipValue()
                }
            }
            reader.endObject()
            return Conversation(messages ?: missingField(reader, "messages"), lastRead, messageInput)
        }

        // Reads every key into a map before the result is typed. A JSON null stores null, maxLines
        // and maxLength are read as Ints, and the three text keys are read as Strings. Any other
        // key is skipped and stored as null, so unknown fields never break the read.
        private fun readMessageInput(reader: JsonReader): MessageInput {
            val values = mutableMapOf<String, Any?>()
            reader.beginObject()
            while (reader.hasNext()) {
                val name = reader.nextName()
                values[name] = when {
                    reader.peek() == JsonReader.Token.NULL -> reader.nextNull().let { null }
                    name == "maxLines" || name == "maxLength" -> reader.nextInt()
                    name == "label" || name == "placeholder" || name == "sendButtonText" -> reader.nextString()
                    else -> reader.skipValue().let { null }
                }
            }
            reader.endObject()
            // label and sendButtonText are required, and missingField throws when either is absent
            // or null. For example, label "Reply" with sendButtonText null fails on
            // sendButtonText, while a missing placeholder, maxLines or maxLength just leaves that
            // field null.
            return MessageInput(
                values["label"] as String? ?: missingField(reader, "label"),
                values["placeholder"] as String?,
                values["maxLines"] as Int?,
                values["maxLength"] as Int?,
                values["sendButtonText"] as String? ?: missingField(reader, "sendButtonText"),
            )
        }

        // id and outgoing are required and checked only after the whole object is read; text may
        // be null or absent. SendConversationMessageMutation applies the same rules to the same
        // Message type with its own reader.
        private fun readMessage(reader: JsonReader): Message {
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
            return Message(id ?: missingField(reader, "id"), text, outgoing ?: missingField(reader, "outgoing"))
        }

        // Writes keys in the order of the document's selection. A null conversation is written as
        // null and nothing more.
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
            writer.name("conversation")
            val conversation = value.conversation
            if (conversation == null) {
                writer.nullValue()
                return
            }
            writer.beginObject()
            writer.name("messages").beginArray()
            conversation.messages.forEach { message ->
                writer.beginObject()
                writer.name("id").value(message.id)
                writer.name("text")
                if (message.text == null) writer.nullValue() else writer.value(message.text)
                writer.name("outgoing").value(message.outgoing)
                writer.endObject()
            }
            writer.endArray()
            writer.name("lastReadMessageId")
            // Nullable fields are written as explicit nulls rather than left out, and fromJson
            // accepts a null in each of these places, so the output reads back to an equal Data.
            if (conversation.lastReadMessageId == null) writer.nullValue() else writer.value(conversation.lastReadMessageId)
            writer.name("messageInput")
            val input = conversation.messageInput
            if (input == null) {
                writer.nullValue()
            } else {
                writer.beginObject()
                writer.name("label").value(input.label)
                writer.name("placeholder"); if (input.placeholder == null) writer.nullValue() else writer.value(input.placeholder)
                writer.name("maxLines"); if (input.maxLines == null) writer.nullValue() else writer.value(input.maxLines)
                writer.name("maxLength"); if (input.maxLength == null) writer.nullValue() else writer.value(input.maxLength)
                writer.name("sendButtonText").value(input.sendButtonText)
                writer.endObject()
            }
            writer.endObject()
        }
    }
}
