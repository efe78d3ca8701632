/*
 * Defines the DestinationThingsToDo query on MapQuery, passing the operation name and document
 * straight to the constructor. variables writes the context and place id. data maps the answer's
 * destinationThingsToDo object into ThingsToDo and its Thing entries.
 */
package queries

import app.content.ContextInput
import app.graphql.MapQuery
import app.graphql.ResponseMaps.list
import app.graphql.ResponseMaps.objOrNull
import app.graphql.ResponseMaps.string
import app.graphql.ResponseMaps.stringOrNull
import collection.discovery.writeContextInput
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter

/** The things to do at a destination ([placeId]): a heading and each thing's title, description and page; none without any. */
data class ThingsToDoQuery(val placeId: String, val contextInput: ContextInput) : MapQuery<ThingsToDoQuery.Data>(
    "DestinationThingsToDo",
    "query DestinationThingsToDo(\$context: ContextInput!, \$placeId: String!) { destinationThingsToDo(context: \$context, placeId: \$placeId) { heading things { title description url } } }",
) {

    /**
     * Null when objOrNull finds no destinationThingsToDo object.
     */
    data class Data(val destinationThingsToDo: ThingsToDo?) : Query.Data

    data class ThingsToDo(val heading: String, val things: List<Thing>)

    /**
     * Only title is read with string; description and url go through stringOrNull and may be null.
     */
    data class Thing(val title: String, val description: String?, val url: String?)

    /**
     * The heading is read with string and things with list, and each entry is handed to the lambda
     * as a map.
     */
    override fun data(map: Map<String, Any?>): Data = Data(
        map.objOrNull("destinationThingsToDo")?.let { result ->
            ThingsToDo(result.string("heading"), result.list("things").map { Thing(it.string("title"), it.stringOrNull("description"), it.stringOrNull("url")) })
        },
    )

    override fun variables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // The name is written first, and writeContextInput writes the value after it.
        writer.name("context")
        writeContextInput(writer, contextInput)
        writer.name("placeId").value(placeId)
    }
}
