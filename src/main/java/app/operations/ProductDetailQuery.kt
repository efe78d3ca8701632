/*
 * Fetches the product-detail message for one message id and parses it with a hand-written adapter.
 * serializeVariables writes the context and messageId that the document declares. DataAdapter
 * finds the aliased recommendationMessage field and reads its strings and two fragments into a
 * RecommendationMessage. The required fields are id, title, the badge's text and the button's
 * primary; if any is absent or null, the parse fails with Apollo's missing-field error, while
 * every other field falls back to null. toJson writes the data back in the shape that fromJson
 * reads.
 */
package app.operations

import app.badges.DealsBadgeFragment
import app.buttons.PrimaryButtonFragment
import app.content.ContextInput2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.missingField
import com.apollographql.apollo3.api.obj
import com.bex.graphqlmodels.FenroNixMessageJson

/**
 * The product-detail top bar of a conversation (by its message id): the header's texts, the
 * booking's status badge and the button that opens the product; no message for an unknown id.
 */
data class ProductDetailQuery(
    val contextInput: ContextInput2?,
    val messageId: String,
) : Query<ProductDetailQuery.Data> {

    /**
     * recommendationMessage is null both when the server sends null and when the field is absent
     * from the answer.
     */
    data class Data(val recommendationMessage: RecommendationMessage?) : Query.Data

    /** What the toolbar draws of a message. */
    interface Header {
        val title: String
        val subtitle: String?
        val accessibility: String?
    }

    /**
     * It implements Header, so code that draws only the toolbar texts can take the message as a
     * Header.
     */
    data class RecommendationMessage(
        val id: String,
        override val title: String,
        override val subtitle: String?,
        override val accessibility: String?,
        val statusBadge: DealsBadgeFragment?,
        val primaryButton: PrimaryButtonFragment?,
    ) : Header

    /**
     * The root field is aliased to recommendationMessage, the name DataAdapter looks for, and the
     * fragments ask only for string fields, the kind readObject keeps.
     */
    override fun document(): String =
        "query ProductDetail(\$context: ContextInput, \$messageId: String!) { recommendationMessage: productDetailMessage(context: \$context, messageId: \$messageId) { " +
            "id title subtitle accessibility statusBadge { ...DealsBadgeFragment } primaryButton { ...PrimaryButtonFragment } } } " +
            "fragment DealsBadgeFragment on Badge { text accessibility } " +
            "fragment PrimaryButtonFragment on Button { primary accessibility url }"

    override fun name(): String = "ProductDetail"

    override fun id(): String = "ProductDetail"

    /**
     * obj() wraps the adapter so that the data object's braces are opened and closed around
     * fromJson and toJson, which therefore read and write only its fields.
     */
    override fun adapter(): Adapter<Data> = DataAdapter.obj()

    /**
     * Writes the variables the document declares: the context through the shared writer, and
     * messageId as a plain string.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        FenroNixMessageJson.writeContext(writer, customScalarAdapters, contextInput)
        writer.name("messageId").value(messageId)
    }

    override fun rootField(): CompiledField =
        CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

    private object DataAdapter : Adapter<Data> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
            var message: RecommendationMessage? = null
            // Unknown names are skipped, and if recommendationMessage came twice, the last one
            // would win.
            while (reader.hasNext()) {
                when (reader.nextName()) {
                    "recommendationMessage" -> message = if (reader.peek() == JsonReader.Token.NULL) reader.nextNull().let { null } else readMessage(reader)
                    else -> reader.skipValue()
                }
            }
            return Data(message)
        }

        // Text fields go into a map by name as they are read, so their order in the answer does
        // not matter. id and title are checked only after the object is closed, and either one
        // absent or null throws.
        private fun readMessage(reader: JsonReader): RecommendationMessage {
            val texts = HashMap<String, String?>()
            var badge: DealsBadgeFragment? = null
            var button: PrimaryButtonFragment? = null
            reader.beginObject()
            while (reader.hasNext()) {
                when (val name = reader.nextName()) {
                    "id", "title", "subtitle", "accessibility" -> texts[name] = nextStringOrNull(reader)
                    "statusBadge" -> badge = readObject(reader)?.let { DealsBadgeFragment(it["text"] ?: missingField(reader, "text"), it["accessibility"]) }
                    "primaryButton" -> button = readObject(reader)?.let { PrimaryButtonFragment(it["primary"] ?: missingField(reader, "primary"), it["accessibility"], it["url"]) }
                    else -> reader.skipValue()
                }
            }
            reader.endObject()
            return RecommendationMessage(
                texts["id"] ?: missingField(reader, "id"),
                texts["title"] ?: missingField(reader, "title"),
                texts["subtitle"],
                texts["accessibility"],
                badge,
                button,
            )
        }

        /** A fragment's string fields by name; null for a null object. */
        private fun readObject(reader: JsonReader): Map<String, String?>? {
            // A null fragment gives null. Otherwise each string or null value is kept by name and
            // any other value is skipped. For example, primaryButton {primary: "Open", url: null}
            // gives {primary=Open, url=null}, which becomes PrimaryButtonFragment("Open", null,
            // null).
            if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull().let { null }
            val fields = HashMap<String, String?>()
            reader.beginObject()
            while (reader.hasNext()) {
                val name = reader.nextName()
                if (reader.peek() == JsonReader.Token.STRING || reader.peek() == JsonReader.Token.NULL) fields[name] = nextStringOrNull(reader) else reader.skipValue()
            }
            reader.endObject()
            return fields
        }

        // nextNull consumes the null token, and let turns its result into the null this returns.
        private fun nextStringOrNull(reader: JsonReader): String? =
            if (reader.peek() == JsonReader.Token.NULL) reader.nextNull().let { null } else reader.nextString()

        // A null message is written as JSON null and nothing else follows.
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
            writer.name("recommendationMessage")
            val message = value.recommendationMessage
            if (message == null) {
                writer.nullValue()
                return
            }
            writer.beginObject()
            writer.name("id").value(message.id)
            writer.name("title").value(message.title)
            writer.name("subtitle").valueOrNull(message.subtitle)
            writer.name("accessibility").valueOrNull(message.accessibility)
            writer.name("statusBadge")
            // The let returns the writer, which is never null, so the elvis writes null only when
            // the badge itself is null.
            message.statusBadge?.let { writer.beginObject().name("text").value(it.text).name("accessibility").valueOrNull(it.accessibility).endObject() } ?: writer.nullValue()
            writer.name("primaryButton")
            message.primaryButton?.let { writer.beginObject().name("primary").value(it.primary).name("accessibility").valueOrNull(it.accessibility).name("url").valueOrNull(it.url).endObject() } ?: writer.nullValue()
            writer.endObject()
        }

        // value takes a non-null string, so a null text is written as JSON null instead.
        private fun JsonWriter.valueOrNull(text: String?): JsonWriter = if (text == null) nullValue() else value(text)
    }
}
