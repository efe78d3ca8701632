/*
 * Sends the DaldaVia GraphQL query for one trip and turns the response map into typed data. The
 * query text, the variables written by variables and the fields read by data must use the same
 * names. context, tripId and input go out, and daldaVia with its heading and recommendations comes
 * back. A null or absent daldaVia gives DaldaViaResult(null) rather than an empty Recommendations.
 */
package app.recommendations

import app.content.ContextInput2
import app.graphql.MapQuery
import app.graphql.ResponseMaps.list
import app.graphql.ResponseMaps.objOrNull
import app.graphql.ResponseMaps.string
import app.graphql.ResponseMaps.stringOrNull
import collection.discovery.writeContextInput
import collection.discovery.writeOptional
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import graphqltypes.AttachRecInputData

/**
 * The products recommended to attach to a trip ([tripId]; narrowed by [input] when given): a heading
 * and each product's title, description and the page that books it; none for a trip without any.
 */
data class DaldaViaQuery(
    val contextInput: ContextInput2,
    val tripId: String,
    val input: Optional<AttachRecInputData>,
) : MapQuery<DaldaViaQuery.DaldaViaResult>(
    "DaldaVia",
    "query DaldaVia(\$context: ContextInput!, \$tripId: String!, \$input: AttachRecInputData) { daldaVia(context: \$context, tripId: \$tripId, input: \$input) { " +
        "heading recommendations { title description url } } }",
) {

    data class DaldaViaResult(val daldaVia: Recommendations?) : Query.Data

    data class Recommendations(val heading: String, val recommendations: List<Recommendation>)

    data class Recommendation(val title: String, val description: String?, val url: String)

    /**
     * Only description is read with stringOrNull, matching the one nullable field of
     * Recommendation. Recommendations keep the order of the response list.
     */
    override fun data(map: Map<String, Any?>): DaldaViaResult = DaldaViaResult(
        map.objOrNull("daldaVia")?.let { result ->
            Recommendations(result.string("heading"), result.list("recommendations").map { Recommendation(it.string("title"), it.stringOrNull("description"), it.string("url")) })
        },
    )

    override fun variables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // The name must be written before writeContextInput writes the value, so these two calls
        // must stay in this order.
        writer.name("context")
        writeContextInput(writer, contextInput)
        writer.name("tripId").value(tripId)
        writeOptional(writer, "input", input) { beginObject().endObject() }
    }
}
