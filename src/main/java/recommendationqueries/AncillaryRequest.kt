/*
 * Asks the server for a trip's event recommendations and turns the answer map into Data. variables
 * writes the optional context and the trip id. data reads the carousel's title and maps each item
 * through EventRecommendationItem.from. DOCUMENT joins the query text with that class's fragment
 * so the two stay in step.
 */
package recommendationqueries

import app.content.ContextInput
import app.content.EventRecommendationRequest
import app.graphql.MapQuery
import app.graphql.ResponseMaps.list
import app.graphql.ResponseMaps.objOrNull
import app.graphql.ResponseMaps.stringOrNull
import collection.discovery.writeContextInput
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import recommendationfragments.EventRecommendationItem

/** The events recommended for a trip: a carousel's title and its items. */
data class AncillaryRequest(
    val contextInput: ContextInput?,
    val request: EventRecommendationRequest,
) : MapQuery<AncillaryRequest.Data>(OPERATION_NAME, DOCUMENT) {

    data class Data(val eventRecommendations: EventRecommendations?) : Query.Data

    data class EventRecommendations(val title: String?, val items: List<EventRecommendationItem>)

    override fun variables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        /**
         * When contextInput is null, the context variable is left out of the variables object
         * altogether rather than sent as null.
         */
        contextInput?.let { writer.name("context"); writeContextInput(writer, it) }
        /**
         * Only the trip id of the request is sent, as an object holding tripId alone.
         */
        writer.name("request").beginObject().name("tripId").value(request.tripId).endObject()
    }

    /**
     * A null or missing eventRecommendations gives Data(null), while items is read with the
     * non-null list reader.
     */
    override fun data(map: Map<String, Any?>): Data = Data(
        map.objOrNull("eventRecommendations")?.let { recommendations ->
            EventRecommendations(
                recommendations.stringOrNull("title"),
                recommendations.list("items").map { EventRecommendationItem.from(it) },
            )
        },
    )

    companion object {
        const val OPERATION_NAME: String = "EventRecommendations"

        const val DOCUMENT: String = "query EventRecommendations(\$context: ContextInput, \$request: EventRecommendationRequestInput!) { " +
            "eventRecommendations(context: \$context, request: \$request) { title items { ...eventRecommendationItem } } } " +
            EventRecommendationItem.DOCUMENT
    }
}
