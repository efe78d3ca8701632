package queryinput

import app.content.ClientContext
import app.content.ContextInput2
import app.graphql.MapQuery
import app.graphql.ResponseMaps.objOrNull
import app.graphql.ResponseMaps.string
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import content.ViewStatsRequest

/**
 * The view stats query: how often what the page shows has been viewed, as the server words it
 * ([ViewStats.message]); no stats answer with none. The context, client context and request go out
 * as empty objects (no caller sets a field of them).
 */
data class QueryInput(
    val context: ContextInput2?,
    val clientContext: ClientContext,
    val request: ViewStatsRequest,
) : MapQuery<QueryInput.Data>(OPERATION_NAME, DOCUMENT) {

    data class Data(val viewStats: ViewStats?) : Query.Data

    data class ViewStats(val message: String)

    override fun variables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("context").beginObject().endObject()
        writer.name("clientContext").beginObject().endObject()
        writer.name("request").beginObject().endObject()
    }

    override fun data(map: Map<String, Any?>): Data = Data(map.objOrNull("viewStats")?.let { ViewStats(it.string("message")) })

    companion object {
        const val OPERATION_NAME = "ViewStats"
        const val DOCUMENT = "query ViewStats(\$context: ContextInput, \$clientContext: ClientContextInput!, \$request: ViewStatsRequestInput!) " +
            "{ viewStats(context: \$context, clientContext: \$clientContext, request: \$request) { message } }"
    }
}
