/*
 * Builds the promotions query by hand on Apollo's Query. One document asks for the promotions
 * module under the alias dalbeTor and the promotion kinds under the alias content, both keyed by
 * the same sessionId variable. serializeVariables writes the variables, and adapter wraps
 * DataAdapter with obj(), which opens and closes the data object, so fromJson and toJson handle
 * only its two fields. readLink parses the nested module object down to the link's text.
 */
package queries

import app.content.ContextInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * The checkout's promotions and payment module for a session: the entry link's text and the kinds
 * of promotion the session takes ("COUPON", "GIFT_CARD"). A session without the module answers
 * with no link. The attach recommendation input goes out only when it is given.
 */
data class PromotionsQuery(
    val context: ContextInput,
    val sessionId: String,
    val attachRecInput: Optional<String> = Optional.Absent,
) : Query<PromotionsQuery.Data> {

    /**
     * content is never null: an answer with null or no content gives an empty list.
     */
    data class Data(val dalbeTor: DalbeTor?, val content: List<String>) : Query.Data

    data class DalbeTor(val link: Link?)

    data class Link(val text: String?)

    override fun document(): String =
        "query Promotions(\$context: ContextInput!, \$sessionId: String!, \$attachRecInput: String) { dalbeTor: promotions(context: \$context, sessionId: \$sessionId, attachRecInput: \$attachRecInput) { link { text } } content: promotionKinds(sessionId: \$sessionId) }"

    override fun name(): String = "Promotions"

    override fun id(): String = "Promotions"

    override fun adapter(): Adapter<Data> = DataAdapter.obj()

    /**
     * attachRecInput is written only when Present, so the default Absent leaves it out of the
     * variables. With sessionId "s1" and "r1" present, the output is
     * {"context":{},"sessionId":"s1","attachRecInput":"r1"}.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("context").beginObject().endObject()
        writer.name("sessionId").value(sessionId)
        if (attachRecInput is Optional.Present) {
            writer.name("attachRecInput").value(attachRecInput.value)
        }
    }

    override fun rootField(): CompiledField =
        CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

    private object DataAdapter : Adapter<Data> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
            var dalbeTor: DalbeTor? = null
            // content is filled in place, so a null or missing content key leaves it empty. toJson
            // then writes [], so such an answer reads back as [] rather than null.
            val content = ArrayList<String>()
            while (reader.hasNext()) {
                // Each key is matched by name, so the two aliases can arrive in either order, and
                // every null token is consumed with nextNull before moving on.
                when (reader.nextName()) {
                    "dalbeTor" -> dalbeTor = if (reader.peek() == JsonReader.Token.NULL) reader.nextNull().let { null } else DalbeTor(readLink(reader))
                    "content" -> if (reader.peek() == JsonReader.Token.NULL) reader.nextNull() else {
                        reader.beginArray()
                        while (reader.hasNext()) content.add(reader.nextString()!!)
                        reader.endArray()
                    }
                    else -> reader.skipValue()
                }
            }
            return Data(dalbeTor, content)
        }

        /** Reads the module object and returns its link (null when absent). */
        private fun readLink(reader: JsonReader): Link? {
            // The link stays null when its key is missing or null. A link whose text is missing or
            // null becomes Link(null), so a null link and a link without text stay distinct.
            var link: Link? = null
            reader.beginObject()
            while (reader.hasNext()) {
                when (reader.nextName()) {
                    "link" -> link = if (reader.peek() == JsonReader.Token.NULL) reader.nextNull().let { null } else {
                        var text: String? = null
                        reader.beginObject()
                        while (reader.hasNext()) {
                            when (reader.nextName()) {
                                "text" -> text = if (reader.peek() == JsonReader.Token.NULL) reader.nextNull().let { null } else reader.nextString()
                                else -> reader.skipValue()
                            }
                        }
                        reader.endObject()
                        Link(text)
                    }
                    else -> reader.skipValue()
                }
            }
            reader.endObject()
            return link
        }

        // Writes dalbeTor, then content. Data(DalbeTor(Link("Apply")), ["A"]) gives
        // "dalbeTor":{"link":{"text":"Apply"}},"content":["A"], and Data(null, []) gives
        // "dalbeTor":null,"content":[].
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
            writer.name("dalbeTor")
            val dalbeTor = value.dalbeTor
            if (dalbeTor == null) {
                writer.nullValue()
            } else {
                writer.beginObject().name("link")
                val link = dalbeTor.link
                if (link == null) writer.nullValue() else {
                    writer.beginObject().name("text")
                    if (link.text == null) writer.nullValue() else writer.value(link.text)
                    writer.endObject()
                }
                writer.endObject()
            }
            writer.name("content").beginArray()
            value.content.forEach { writer.value(it) }
            writer.endArray()
        }
    }
}
