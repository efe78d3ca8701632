/*
 * Fetches the credit card FAQ section for a context through MapQuery, which is given the operation
 * name and document. data turns the response map into the nested classes with the ResponseMaps
 * readers, and variables writes the one context variable. The link's selection is
 * CreditCardLink.SELECTION, and CreditCardLink.from reads that object back, so the two stay
 * paired.
 */
package graphql

import app.content.ContextInput
import app.graphql.MapQuery
import app.graphql.ResponseMaps.clientSideAnalytics
import app.graphql.ResponseMaps.list
import app.graphql.ResponseMaps.obj
import app.graphql.ResponseMaps.objOrNull
import app.graphql.ResponseMaps.string
import app.graphql.ResponseMaps.stringOrNull
import collection.discovery.writeContextInput
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.bex.graphqlmodels.egds.fragment.ClientSideAnalytics
import creditcard.CreditCardLink

/**
 * The frequently asked questions about the credit card: a heading, the card issuer's logo (for a
 * light and a dark theme), and each question with its answer, a link to more and the analytics that
 * opening it sends; none when the card has no questions.
 */
data class CreditCardFAQSectionQuery(val contextInput: ContextInput) : MapQuery<CreditCardFAQSectionQuery.Data>(
    "CreditCardFAQSection",
    "query CreditCardFAQSection(\$context: ContextInput!) { creditCardFAQSection(context: \$context) { heading " +
        "cardIssuer { lightLogo { image { url description } } darkLogo { image { url description } } } " +
        "questions { question answer link { ${CreditCardLink.SELECTION} } expandAnalytics { linkName referrerId eventType } } } }",
) {

    /**
     * Null when the response has no creditCardFAQSection object.
     */
    data class Data(val creditCardFAQSection: Section?) : Query.Data

    data class Section(val heading: String, val cardIssuer: CardIssuerData?, val questions: List<Question>)

    /**
     * When cardIssuer is present, both logos are read; without it, the issuer is null.
     */
    data class CardIssuerData(val lightLogo: Logo, val darkLogo: Logo)

    data class Logo(val image: Image)

    data class Image(val url: String, val description: String?)

    data class Question(val question: String, val answer: String, val link: CreditCardLink?, val expandAnalytics: ClientSideAnalytics?)

    /**
     * Reads only the keys that the document selects.
     */
    override fun data(map: Map<String, Any?>): Data = Data(
        map.objOrNull("creditCardFAQSection")?.let { section ->
            Section(
                section.string("heading"),
                section.objOrNull("cardIssuer")?.let { CardIssuerData(logo(it.obj("lightLogo")), logo(it.obj("darkLogo"))) },
                section.list("questions").map {
                    // Questions keep the server's order. link and expandAnalytics are null when
                    // their objects are absent.
                    Question(it.string("question"), it.string("answer"), it.objOrNull("link")?.let(CreditCardLink::from), it.objOrNull("expandAnalytics")?.clientSideAnalytics())
                },
            )
        },
    )

    /**
     * Used for both the light and the dark logo, which have the same shape.
     */
    private fun logo(map: Map<String, Any?>) = Logo(map.obj("image").let { Image(it.string("url"), it.stringOrNull("description")) })

    override fun variables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // The name must be written before writeContextInput writes the value, matching $context in
        // the document.
        writer.name("context")
        writeContextInput(writer, contextInput)
    }
}
