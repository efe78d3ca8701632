/*
 * Builds the RulesAndRestrictions operation for Apollo and turns its answer into the rules types.
 * serializeVariables writes the variables, and the session id comes from
 * policyFetchParams.secondaryTitle. DataAdapter reads the whole data object as generic maps with
 * AnyAdapter, then casts each field into Rules, RuleSection and Link. Its toJson writes the same
 * map shape back, so fromJson can read a written Data again.
 */
package queries

import app.content.ContextInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import types.PolicyFetchParams

/**
 * The rules and restrictions of a booking: a title, the sections of rules (a heading and its
 * paragraphs) and the links to the full terms. None for a session that has none. The session goes
 * along only when given; the context goes along as the shared UI's other operations send it.
 */
data class RulesAndRestrictionsQuery(
    val context: ContextInput,
    val policyFetchParams: PolicyFetchParams,
) : Query<RulesAndRestrictionsQuery.Data> {

    /**
     * rules is null when the answer's data has no rules key or holds null there; the field name
     * follows the alias in document.
     */
    data class Data(val rules: Rules?) : Query.Data

    data class Rules(val title: String, val sections: List<RuleSection>, val links: List<Link>)

    data class RuleSection(val heading: String, val paragraphs: List<String>)

    data class Link(val text: String, val url: String)

    /**
     * The rulesAndRestrictions field is aliased to rules, the key that DataAdapter reads and
     * writes; the context variable is required, the session id is not.
     */
    override fun document(): String =
        "query RulesAndRestrictions(\$context: ContextInput!, \$checkoutSessionId: String) { rules: rulesAndRestrictions(context: \$context, checkoutSessionId: \$checkoutSessionId) { title sections { heading paragraphs } links { text url } } }"

    override fun name(): String = "RulesAndRestrictions"

    override fun id(): String = "RulesAndRestrictions"

    override fun adapter(): Adapter<Data> = DataAdapter

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // Always an empty object: none of the context's fields is written.
        writer.name("context").beginObject().endObject()
        val session = policyFetchParams.secondaryTitle
        // When secondaryTitle is Optional.Absent, the checkoutSessionId key is left out altogether
        // rather than sent as null.
        if (session is Optional.Present) writer.name("checkoutSessionId").value(session.value)
    }

    override fun rootField(): CompiledField =
        CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

    /** Reads the answer's data object into the rules, and writes them back the same way. */
    private object DataAdapter : Adapter<Data> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
            // A missing rules key and an explicit null both give Data(null); any other value must
            // be a map, or asMap throws.
            val rules = AnyAdapter.fromJson(reader, customScalarAdapters).asMap()["rules"] ?: return Data(null)
            val map = rules.asMap()
            // Below, getValue throws for a missing key and each cast throws for a null or mistyped
            // value, so once rules is present every one of title, sections, links, heading,
            // paragraphs, text and url is required.
            return Data(
                Rules(
                    map.getValue("title") as String,
                    (map.getValue("sections") as List<*>).map { section ->
                        val entry = section.asMap()
                        RuleSection(entry.getValue("heading") as String, (entry.getValue("paragraphs") as List<*>).map { it as String })
                    },
                    (map.getValue("links") as List<*>).map { link ->
                        val entry = link.asMap()
                        Link(entry.getValue("text") as String, entry.getValue("url") as String)
                    },
                )
            )
        }

        // Writes the shape fromJson reads: a rules key holding null or nested maps under the same
        // key names.
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
            AnyAdapter.toJson(
                writer, customScalarAdapters,
                mapOf(
                    "rules" to value.rules?.let { rules ->
                        mapOf(
                            "title" to rules.title,
                            "sections" to rules.sections.map { mapOf("heading" to it.heading, "paragraphs" to it.paragraphs) },
                            "links" to rules.links.map { mapOf("text" to it.text, "url" to it.url) },
                        )
                    }
                )
            )
        }

        // Casts a generic JSON value to a map; a null or non-map value throws here.
        @Suppress("UNCHECKED_CAST")
        private fun Any?.asMap(): Map<String, Any?> = this as Map<String, Any?>
    }
}
