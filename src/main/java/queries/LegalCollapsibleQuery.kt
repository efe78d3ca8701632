package queries

import app.content.ContextInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * The checkout's collapsible legal section for a session: its title, the summary it shows folded,
 * and the paragraphs it shows open. None for a session that has none. The context goes along (none
 * when the page gives none) as the shared UI's other operations send it.
 */
data class LegalCollapsibleQuery(
    val context: ContextInput?,
    val sessionId: String,
) : Query<LegalCollapsibleQuery.Data> {

    data class Data(val legal: Legal?) : Query.Data

    data class Legal(val title: String, val summary: String?, val paragraphs: List<String>)

    override fun document(): String =
        "query LegalCollapsible(\$context: ContextInput, \$sessionId: String!) { legal: legalCollapsible(context: \$context, sessionId: \$sessionId) { title summary paragraphs } }"

    override fun name(): String = "LegalCollapsible"

    override fun id(): String = "LegalCollapsible"

    override fun adapter(): Adapter<Data> = DataAdapter

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        if (context != null) writer.name("context").beginObject().endObject()
        writer.name("sessionId").value(sessionId)
    }

    override fun rootField(): CompiledField =
        CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

    /** Reads the answer's data object into the section, and writes it back the same way. */
    private object DataAdapter : Adapter<Data> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
            @Suppress("UNCHECKED_CAST")
            val legal = (AnyAdapter.fromJson(reader, customScalarAdapters) as Map<String, Any?>)["legal"] as Map<*, *>? ?: return Data(null)
            return Data(Legal(legal["title"] as String, legal["summary"] as String?, (legal["paragraphs"] as List<*>).map { it as String }))
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
            AnyAdapter.toJson(
                writer, customScalarAdapters,
                mapOf("legal" to value.legal?.let { mapOf("title" to it.title, "summary" to it.summary, "paragraphs" to it.paragraphs) }),
            )
        }
    }
}
