package queries

import app.content.ContextInput
import app.graphql.adapters.DestinationExpertTipsDataAdapter
import app.graphql.adapters.PlaceContextSerializer
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.bex.graphqlmodels.egds.fragment.ClientSideAnalytics

/**
 * The experts' tips about a destination ([placeId]): a title, the tips (each its text and its
 * expert, by type; an entry may be null) and the analytics of their impression. The adapters of
 * app.graphql.adapters read the answer; one without destinationExpertTips fails to parse.
 */
data class DestinationExpertTipsData(val placeId: String, val context: ContextInput?) : Query<DestinationExpertTipsData.Data> {

    data class Data(val expertTips: ExpertTips?) : Query.Data

    data class ExpertTips(val title: String, val tips: List<PlaceContext?>, val impression: ImpressionWrapper)

    /** A tip, by the type the server gives it. */
    data class PlaceContext(val typename: String, val item: Tip)

    data class Tip(val text: String, val author: String?)

    data class ImpressionWrapper(val typename: String, val social: ClientSideAnalytics)

    override fun document(): String =
        "query DestinationExpertTips(\$placeId: String!, \$context: ContextInput) { destinationExpertTips(placeId: \$placeId, context: \$context) { " +
            "title tips { __typename text author } impression { __typename linkName referrerId eventType } } }"

    override fun name(): String = "DestinationExpertTips"

    override fun id(): String = name()

    override fun adapter(): Adapter<Data> = DestinationExpertTipsDataAdapter.obj()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) =
        PlaceContextSerializer.writeVariables(writer, this, customScalarAdapters, false)

    override fun rootField(): CompiledField =
        CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()
}
