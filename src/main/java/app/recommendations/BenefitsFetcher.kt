/*
 * Asks for a credit card's benefits section and builds it from the answer's maps through MapQuery.
 * The document takes each link's fields from CreditCardLink.SELECTION, and data hands each link
 * map to CreditCardLink.from. variables writes the context and the optional benefit.
 */
package app.recommendations

import app.content.ContextInput
import app.content.CreditCardBenefit
import app.graphql.MapQuery
import app.graphql.ResponseMaps.list
import app.graphql.ResponseMaps.obj
import app.graphql.ResponseMaps.objOrNull
import app.graphql.ResponseMaps.string
import app.graphql.ResponseMaps.stringOrNull
import collection.discovery.writeContextInput
import collection.discovery.writeOptional
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import creditcard.CreditCardLink
import optionals.AttachRecInputMapper

/**
 * The benefits section of a credit card (the one [benefit] names, when given): the card (its type) and
 * heading, its benefits (each a title and a description, with a link to more) and the apply
 * button; none when no card is offered.
 */
data class BenefitsFetcher(
    val contextInput: ContextInput,
    val benefit: AttachRecInputMapper<CreditCardBenefit?>,
) : MapQuery<BenefitsFetcher.Data>(
    "CreditCardBenefitsSection",
    "query CreditCardBenefitsSection(\$context: ContextInput!, \$benefit: CreditCardBenefitInput) { creditCardBenefitsSection(context: \$context, benefit: \$benefit) { " +
        "cardType heading benefits { title description link { ${CreditCardLink.SELECTION} } } applyButton { ${CreditCardLink.SELECTION} } } }",
) {

    /**
     * creditCardBenefitsSection is null when the server sends null or leaves the field out.
     */
    data class Data(val creditCardBenefitsSection: Section?) : Query.Data

    data class Section(val cardType: String, val heading: String, val benefits: List<Benefit>, val applyButton: CreditCardLink)

    data class Benefit(val title: String, val description: String?, val link: CreditCardLink?)

    /**
     * cardType, heading, benefits and applyButton are required, so any of them absent or null
     * fails the whole parse. Within a benefit only title is required; for example, {title:
     * "Lounge", link: null} becomes Benefit("Lounge", null, null).
     */
    override fun data(map: Map<String, Any?>): Data = Data(
        map.objOrNull("creditCardBenefitsSection")?.let { section ->
            Section(
                section.string("cardType"),
                section.string("heading"),
                section.list("benefits").map { Benefit(it.string("title"), it.stringOrNull("description"), it.objOrNull("link")?.let(CreditCardLink::from)) },
                CreditCardLink.from(section.obj("applyButton")),
            )
        },
    )

    override fun variables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("context")
        writeContextInput(writer, contextInput)
        // The lambda runs with the writer as its receiver and writes the benefit as an object
        // holding only its benefitId.
        writeOptional(writer, "benefit", benefit) { beginObject().name("benefitId").value(it.benefitId).endObject() }
    }
}
