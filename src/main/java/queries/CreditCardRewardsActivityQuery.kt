package queries

import app.content.ContextInput2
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
 * The credit card's latest rewards activity for the signed-in member: a heading, the rewards
 * earned (what for, and how much), and the link to all of the card's rewards; none for a member
 * without the card.
 */
data class CreditCardRewardsActivityQuery(val contextInput: ContextInput2) : MapQuery<CreditCardRewardsActivityQuery.Data>(
    "CreditCardRewardsActivity",
    "query CreditCardRewardsActivity(\$context: ContextInput!) { creditCardRewardsActivity(context: \$context) { " +
        "heading activities { description amount } link { text url } } }",
) {

    data class Data(val creditCardRewardsActivity: CreditCardRewardsActivity?) : Query.Data

    data class CreditCardRewardsActivity(val heading: String, val activities: List<Activity>, val link: Link?)

    data class Activity(val description: String, val amount: String)

    data class Link(val text: String, val url: String)

    override fun data(map: Map<String, Any?>): Data = Data(
        map.objOrNull("creditCardRewardsActivity")?.let { activity ->
            CreditCardRewardsActivity(
                activity.string("heading"),
                activity.list("activities").map { Activity(it.string("description"), it.string("amount")) },
                activity.objOrNull("link")?.let { Link(it.string("text"), it.string("url")) },
            )
        },
    )

    override fun variables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("context")
        writeContextInput(writer, contextInput)
    }
}
