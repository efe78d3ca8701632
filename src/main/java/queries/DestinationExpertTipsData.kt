package queries

import app.content.ContextInput
import app.graphql.MapQuery
import app.graphql.ResponseMaps.clientSideAnalytics
import app.graphql.ResponseMaps.missing
import app.graphql.ResponseMaps.obj
import app.graphql.ResponseMaps.objOrNull
import app.graphql.ResponseMaps.string
import app.graphql.ResponseMaps.stringOrNull
import collection.discovery.writeContextInput
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.bex.graphqlmodels.egds.fragment.ClientSideAnalytics

/**
 * The experts' tips about a destination ([placeId]): a title, the tips (each its text and its
 * expert, by type; an entry may be null) and the analytics of their impression; no tips for a place
 * without any.
 */
data class DestinationExpertTipsData(val placeId: String, val context: ContextInput?) : MapQuery<DestinationExpertTipsData.Data>(
    "DestinationExpertTips",
    "query DestinationExpertTips(\$placeId: String!, \$context: ContextInput) { destinationExpertTips(placeId: \$placeId, context: \$context) { " +
        "title tips { __typename text author } impression { __typename linkName referrerId eventType } } }",
) {

    data class Data(val expertTips: ExpertTips?) : Query.Data

    data class ExpertTips(val title: String, val tips: List<PlaceContext?>, val impression: ImpressionWrapper)

    /** A tip, by the type the server gives it. */
    data class PlaceContext(val typename: String, val item: Tip)

    data class Tip(val text: String, val author: String?)

    data class ImpressionWrapper(val typename: String, val social: ClientSideAnalytics)

    @Suppress("UNCHECKED_CAST")
    override fun data(map: Map<String, Any?>): Data = Data(
        map.objOrNull("destinationExpertTips")?.let { tips ->
            ExpertTips(
                tips.string("title"),
                (tips["tips"] as List<Map<String, Any?>?>? ?: missing("tips")).map { tip ->
                    tip?.let { PlaceContext(it.string("__typename"), Tip(it.string("text"), it.stringOrNull("author"))) }
                },
                tips.obj("impression").let { ImpressionWrapper(it.string("__typename"), it.clientSideAnalytics()) },
            )
        },
    )

    override fun variables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("placeId").value(placeId)
        writer.name("context")
        context?.let { writeContextInput(writer, it) } ?: writer.nullValue()
    }
}
