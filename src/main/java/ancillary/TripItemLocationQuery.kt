package ancillary

import app.content.ContextInput2
import app.content.ZenroRiaQuery
import app.graphql.MapQuery
import app.graphql.ResponseMaps.objOrNull
import app.graphql.ResponseMaps.string
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * The location section of a trip item ([item]): its heading and the address it stands at; an item
 * without a place answers with none. The context goes out as an empty object (as the shared UI's
 * other operations send it).
 */
data class TripItemLocationQuery(
    val context: ContextInput2,
    val item: ZenroRiaQuery,
) : MapQuery<TripItemLocationQuery.Response>(OPERATION_NAME, DOCUMENT) {

    data class Response(val zenroRia: ZenroRia?) : Query.Data

    data class ZenroRia(val heading: String, val address: String)

    override fun variables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("context").beginObject().endObject()
        writer.name("tripItemId").value(item.tripItemId)
        writer.name("tripViewId").value(item.tripViewId)
    }

    override fun data(map: Map<String, Any?>): Response =
        Response(map.objOrNull("tripItemLocation")?.let { ZenroRia(it.string("heading"), it.string("address")) })

    companion object {
        const val OPERATION_NAME = "TripItemLocation"
        const val DOCUMENT = "query TripItemLocation(\$context: ContextInput!, \$tripItemId: String!, \$tripViewId: String!) " +
            "{ tripItemLocation(context: \$context, tripItemId: \$tripItemId, tripViewId: \$tripViewId) { heading address } }"
    }
}
