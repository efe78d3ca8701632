/*
 * Fetches a conversation's header by conversationId and reads the answer field by field with a
 * streaming JsonReader. serializeVariables writes the context, or JSON null when there is none,
 * which the document's nullable ContextInput allows. DataAdapter is wrapped by obj(), which opens
 * and closes the data object. It reads conversationDetail, then that object and its nested link,
 * and toJson writes the same shape back.
 */
package queries

import app.content.ContextInput2
import com.apollographql.apollo3.api.Adapter
import collection.discovery.writeContextInput
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.missingField
import com.apollographql.apollo3.api.obj

/**
 * The conversation's header (the top bar of its detail screen): its title, a subtitle (the trip or
 * property it is about) and a link to what it is about; no header when the conversation is unknown.
 */
data class ConversationDetailModel(
    val contextInput: ContextInput2?,
    val conversationId: String,
) : Query<ConversationDetailModel.Data> {

    /**
     * conversationDetail is null when the server sends null or leaves the field out.
     */
    data class Data(val conversationDetail: ConversationDetail?) : Query.Data

    data class ConversationDetail(val title: String, val subtitle: String?, val link: Link?)

    data class Link(val text: String, val url: String)

    override fun document(): String =
        "query ConversationDetail(\$context: ContextInput, \$conversationId: String!) { conversationDetail(context: \$context, conversationId: \$conversationId) { title subtitle link { text url } } }"

    override fun name(): String = "ConversationDetail"

    override fun id(): String = "ConversationDetail"

    override fun adapter(): Adapter<Data> = DataAdapter.obj()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("context")
        // Without a context, the name is still written, followed by null, so the variable is
        // always present.
        if (contextInput == null) writer.nullValue() else writeContextInput(writer, contextInput)
        writer.name("conversationId").value(conversationId)
    }

    override fun rootField(): CompiledField =
        CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

    private object DataAdapter : Adapter<Data> {
        // Only conversationDetail is read; any other key's value is skipped whole.
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
            var detail: ConversationDetail? = null
            while (reader.hasNext()) {
                when (reader.nextName()) {
                    "conversationDetail" -> detail = if (reader.peek() == JsonReader.Token.NULL) reader.nextNull().let { null } else readDetail(reader)
                    else -> reader.skipValue()
                }
            }
            return Data(detail)
        }

        // Fields can arrive in any order, so each is held in a nullable local until the object
        // ends. title must have been seen, while subtitle and link stay null when sent as null or
        // left out.
        private fun readDetail(reader: JsonReader): ConversationDetail {
            var title: String? = null
            var subtitle: String? = null
            var link: Link? = null
            reader.beginObject()
            while (reader.hasNext()) {
                when (reader.nextName()) {
                    "title" -> title = reader.nextString()
                    "subtitle" -> subtitle = if (reader.peek() == JsonReader.Token.NULL) reader.nextNull().let { null } else reader.nextString()
                    "link" -> link = if (reader.peek() == JsonReader.Token.NULL) reader.nextNull().let { null } else readLink(reader)
                    else -> reader.skipValue()
                }
            }
            reader.endObject()
            // missingField throws, so a detail without a title fails the whole parse rather than
            // yielding a partial header.
            return ConversationDetail(title ?: missingField(reader, "title"), subtitle, link)
        }

        // text and url are both required. For example, {"text":"Open"} alone fails on url.
        private fun readLink(reader: JsonReader): Link {
            var text: String? = null
            var url: String? = null
            reader.beginObject()
            while (reader.hasNext()) {
                when (reader.nextName()) {
                    "text" -> text = reader.nextString()
                    "url" -> url = reader.nextString()
                    else -> reader.skipValue()
                }
            }
            reader.endObject()
            return Link(text ?: missingField(reader, "text"), url ?: missingField(reader, "url"))
        }

        // Mirrors fromJson. A null subtitle or link is written as an explicit null, so reading the
        // output yields an equal Data.
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
            writer.name("conversationDetail")
            val detail = value.conversationDetail
            if (detail == null) {
                writer.nullValue()
                return
            }
            writer.beginObject()
            writer.name("title").value(detail.title)
            writer.name("subtitle")
            if (detail.subtitle == null) writer.nullValue() else writer.value(detail.subtitle)
            writer.name("link")
            val link = detail.link
            if (link == null) {
                writer.nullValue()
            } else {
                writer.beginObject().name("text").value(link.text).name("url").value(link.url).endObject()
            }
            writer.endObject()
        }
    }
}
