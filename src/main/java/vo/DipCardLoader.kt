/*
 * Runs the DipCard GraphQL query for a page context and reads its answer map into the card's data
 * classes. variables() always writes the context, and writes each optional input only when it is
 * present. data() walks the answer's dipCard object, so a missing card, image, button or analytics
 * object leaves the matching field null.
 */
package vo

import app.content.ContextInput2
import app.content.DipCardData
import app.content.DipCardModel
import app.graphql.MapQuery
import app.graphql.ResponseMaps.clientSideAnalytics
import app.graphql.ResponseMaps.objOrNull
import app.graphql.ResponseMaps.string
import app.graphql.ResponseMaps.stringOrNull
import collection.discovery.writeContextInput
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.bex.graphqlmodels.egds.fragment.ClientSideAnalytics

/**
 * The DIP card: its heading, message, image and the button that leads on (the action it hands on,
 * with its analytics).
 */
data class DipCardLoader(
    val dipCardModel: Optional<DipCardModel>,
    val contextInput: ContextInput2,
    val dipCardData: Optional<DipCardData>,
) : MapQuery<DipCardLoader.Data>(OPERATION_NAME, DOCUMENT) {

    data class Data(val dipCard: DipCard?) : Query.Data

    data class DipCard(val heading: String, val message: String?, val imageUrl: String?, val button: Button?)

    data class Button(val text: String, val action: String, val analytics: ClientSideAnalytics?)

    override fun variables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("context"); writeContextInput(writer, contextInput)
        /**
         * An absent input is not written at all, so the query's nullable variable is left unset.
         */
        if (dipCardModel is Optional.Present) writer.name("dipCardModel").beginObject().endObject()
        if (dipCardData is Optional.Present) writer.name("dipCardData").beginObject().endObject()
    }

    override fun data(map: Map<String, Any?>): Data = Data(
        map.objOrNull("dipCard")?.let { card ->
            DipCard(
                heading = card.string("heading"),
                message = card.stringOrNull("message"),
                imageUrl = card.objOrNull("image")?.string("url"),
                button = card.objOrNull("button")?.let {
                    // The button's analytics, when present, are read into the shared
                    // ClientSideAnalytics fragment.
                    Button(it.string("text"), it.string("action"), it.objOrNull("analytics")?.clientSideAnalytics())
                },
            )
        },
    )

    companion object {
        const val OPERATION_NAME: String = "DipCard"

        // The variable names here must match the names variables() writes: context, dipCardModel
        // and dipCardData. The selected fields must match the keys data() reads.
        const val DOCUMENT: String = "query DipCard(\$context: ContextInput!, \$dipCardModel: DipCardModelInput, \$dipCardData: DipCardDataInput) { " +
            "dipCard(context: \$context, dipCardModel: \$dipCardModel, dipCardData: \$dipCardData) { heading message image { url } " +
            "button { text action analytics { linkName referrerId eventType } } } }"
    }
}
