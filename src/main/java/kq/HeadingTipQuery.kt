/*
 * Fetches a destination's heading tip through a GraphQL query whose name and text go to MapQuery.
 * Its data method turns the response map into Data, and its variables method writes the $context
 * and $placeId values that the query text declares.
 */
package kq

import app.content.BaggageQuery
import app.graphql.MapQuery
import app.graphql.ResponseMaps.objOrNull
import app.graphql.ResponseMaps.string
import collection.discovery.writeContextInput
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter

/** The heading tip of a destination ([placeId]): a heading and the tip; none for a place without one. */
data class HeadingTipQuery(val placeId: String, val contextInput: BaggageQuery) : MapQuery<HeadingTipQuery.Data>(
    "DestinationHeadingTip",
    "query DestinationHeadingTip(\$context: ContextInput!, \$placeId: String!) { destinationHeadingTip(context: \$context, placeId: \$placeId) { heading tip } }",
) {

    data class Data(val destinationHeadingTip: HeadingTip?) : Query.Data

    data class HeadingTip(val heading: String, val tip: String)

    /**
     * When objOrNull gives null, Data holds no tip; otherwise both the heading and the tip are
     * read as strings.
     */
    override fun data(map: Map<String, Any?>): Data =
        Data(map.objOrNull("destinationHeadingTip")?.let { HeadingTip(it.string("heading"), it.string("tip")) })

    override fun variables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("context")
        // This call must come right after name("context"), because the JSON writer takes the next
        // value written as that name's value.
        writeContextInput(writer, contextInput)
        writer.name("placeId").value(placeId)
    }
}
