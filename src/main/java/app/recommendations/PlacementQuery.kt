/*
 * Builds the CreditCardAccountPlacement query for one page and variant and reads the answer into a
 * Placement. The button's selection is spliced in from CreditCardLink.SELECTION and read back with
 * CreditCardLink.from, so both sides of the button come from CreditCardLink. A null or absent
 * placement gives Result(null).
 */
package app.recommendations

import app.content.ContextInput
import app.content.PlacementSourcePage
import app.content.PlacementVariant
import app.graphql.MapQuery
import app.graphql.ResponseMaps.obj
import app.graphql.ResponseMaps.objOrNull
import app.graphql.ResponseMaps.string
import app.graphql.ResponseMaps.stringOrNull
import collection.discovery.writeContextInput
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import creditcard.CreditCardLink

/**
 * The credit card placement of a page ([sourcePage], drawn as [variant]): heading, message and the
 * button to the card's page; none when the page offers no card.
 */
data class PlacementQuery(
    val contextInput: ContextInput?,
    val sourcePage: PlacementSourcePage,
    val variant: PlacementVariant,
) : MapQuery<PlacementQuery.Result>(
    "CreditCardAccountPlacement",
    "query CreditCardAccountPlacement(\$context: ContextInput, \$sourcePage: PlacementSourcePage!, \$variant: PlacementVariant!) { " +
        "creditCardAccountPlacement(context: \$context, sourcePage: \$sourcePage, variant: \$variant) { heading message button { ${CreditCardLink.SELECTION} } } }",
) {

    data class Result(val creditCardAccountPlacement: Placement?) : Query.Data

    data class Placement(val heading: String, val message: String?, val button: CreditCardLink)

    override fun data(map: Map<String, Any?>): Result = Result(
        map.objOrNull("creditCardAccountPlacement")?.let {
            Placement(it.string("heading"), it.stringOrNull("message"), CreditCardLink.from(it.obj("button")))
        },
    )

    override fun variables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("context")
        // The context is nullable here, so a missing one goes out as an explicit JSON null,
        // matching the nullable $context of the query.
        contextInput?.let { writeContextInput(writer, it) } ?: writer.nullValue()
        // Enum values go out by their Kotlin names, so the PlacementSourcePage and
        // PlacementVariant constants must be spelled as the schema's values.
        writer.name("sourcePage").value(sourcePage.name)
        writer.name("variant").value(variant.name)
    }
}
