package queries

import app.content.ContextInput
import app.graphql.MapQuery
import app.graphql.ResponseMaps.boolean
import app.graphql.ResponseMaps.listOrNull
import app.graphql.ResponseMaps.objOrNull
import app.graphql.ResponseMaps.string
import app.graphql.ResponseMaps.stringOrNull
import collection.discovery.writeContextInput
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import links.UiLinkAction

/**
 * The credit card's OneKeyCash section for the traveller: a heading, the cash earned with the card
 * (its amount and a message), and its links (each opening in the app or outside it); none without
 * the card.
 */
data class CreditCardOneKeyCashQuery(val contextInput: ContextInput) : MapQuery<CreditCardOneKeyCashQuery.Data>(
    "CreditCardOneKeyCash",
    "query CreditCardOneKeyCash(\$context: ContextInput!) { creditCardOneKeyCash(context: \$context) { section { heading amount message links { text url isExternal } } } }",
) {

    data class Data(val creditCardOneKeyCash: OneKeyCash?) : Query.Data {
        /** The section to draw, when there is one. */
        val section: Section? get() = creditCardOneKeyCash?.section
    }

    data class OneKeyCash(val section: Section?)

    data class Section(val heading: String, val amount: String?, val message: String?, val links: List<UiLinkAction>)

    override fun data(map: Map<String, Any?>): Data = Data(
        map.objOrNull("creditCardOneKeyCash")?.let { cash ->
            OneKeyCash(
                cash.objOrNull("section")?.let { section ->
                    Section(
                        section.string("heading"),
                        section.stringOrNull("amount"),
                        section.stringOrNull("message"),
                        section.listOrNull("links").orEmpty().map { UiLinkAction(it.string("text"), it.string("url"), it.boolean("isExternal")) },
                    )
                },
            )
        },
    )

    override fun variables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("context")
        writeContextInput(writer, contextInput)
    }
}
