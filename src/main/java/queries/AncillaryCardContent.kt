/*
 * Loads a destination's neighbourhoods. variables writes context, placeId and position to match
 * the three required variables in the document. data builds Neighborhoods and then Section from
 * the response map, and each level is null when its object is missing.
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

/**
 * The neighbourhoods of a destination ([placeId]) in the recommendation module at [position]: a
 * heading and each neighbourhood's name, description and the page about it; none for a place
 * without any.
 */
data class AncillaryCardContent(
    val contextInput: ContextInput,
    val placeId: String,
    val position: Int,
) : MapQuery<AncillaryCardContent.Data>(
    "DestinationNeighborhoods",
    "query DestinationNeighborhoods(\$context: ContextInput!, \$placeId: String!, \$position: Int!) { " +
        "destinationNeighborhoods(context: \$context, placeId: \$placeId, position: \$position) { section { heading neighborhoods { name description url } } } }",
) {

    /**
     * Flattens the two optional levels: null if either destinationNeighborhoods or its section is
     * absent.
     */
    data class Data(val destinationNeighborhoods: Neighborhoods?) : Query.Data {
        /** The section to draw, when there is one. */
        val section: Section? get() = destinationNeighborhoods?.section
    }

    data class Neighborhoods(val section: Section?)

    data class Section(val heading: String, val neighborhoods: List<Neighborhood>)

    data class Neighborhood(val name: String, val description: String?, val url: String?)

    /**
     * Only heading and each neighbourhood's name are read as required strings. description and url
     * may be null, and an empty list gives a section with no neighbourhoods.
     */
    override fun data(map: Map<String, Any?>): Data = Data(
        map.objOrNull("destinationNeighborhoods")?.let { result ->
            Neighborhoods(
                result.objOrNull("section")?.let { section ->
                    Section(section.string("heading"), section.list("neighborhoods").map { Neighborhood(it.string("name"), it.stringOrNull("description"), it.stringOrNull("url")) })
                },
            )
        },
    )

    override fun variables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("context")
        writeContextInput(writer, contextInput)
        writer.name("placeId").value(placeId)
        // position is written as a JSON number to match Int! in the document, so 3 goes out as 3,
        // not "3".
        writer.name("position").value(position)
    }
}
