package queries

import app.content.ContentModel
import app.content.ContextInput
import app.graphql.MapQuery
import app.graphql.ResponseMaps.list
import app.graphql.ResponseMaps.obj
import app.graphql.ResponseMaps.objOrNull
import app.graphql.ResponseMaps.string
import collection.discovery.writeContextInput
import collection.discovery.writeOptional
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import creditcard.CreditCardLink
import optionals.AttachRecInputMapper

/**
 * The comparison table of the credit cards on offer (the one [resource] names, when given): its
 * heading, the cards compared (type, name, apply button) and its rows, each a feature with one value
 * a card (null where the card has none); none when no comparison is offered.
 */
data class BaggageExplorationQuery(
    val contextInput: ContextInput,
    val resource: AttachRecInputMapper<ContentModel>,
) : MapQuery<BaggageExplorationQuery.Data>(
    "CreditCardComparisonTable",
    "query CreditCardComparisonTable(\$context: ContextInput!, \$resource: ContentInput) { creditCardComparisonTable(context: \$context, resource: \$resource) { " +
        "heading cards { cardType name applyButton { ${CreditCardLink.SELECTION} } } rows { label values } } }",
) {

    data class Data(val creditCardComparisonTable: Table?) : Query.Data

    data class Table(val heading: String, val cards: List<Card>, val rows: List<Row>)

    data class Card(val cardType: String, val name: String, val applyButton: CreditCardLink)

    data class Row(val label: String, val values: List<String?>)

    @Suppress("UNCHECKED_CAST")
    override fun data(map: Map<String, Any?>): Data = Data(
        map.objOrNull("creditCardComparisonTable")?.let { table ->
            Table(
                table.string("heading"),
                table.list("cards").map { Card(it.string("cardType"), it.string("name"), CreditCardLink.from(it.obj("applyButton"))) },
                table.list("rows").map { row -> Row(row.string("label"), (row["values"] as List<Any?>).map { it?.toString() }) },
            )
        },
    )

    override fun variables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("context")
        writeContextInput(writer, contextInput)
        writeOptional(writer, "resource", resource) { beginObject().name("resourceId").value(it.resourceId).endObject() }
    }
}
