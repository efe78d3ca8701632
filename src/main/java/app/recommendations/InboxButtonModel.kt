package app.recommendations

import app.content.ContextInput
import app.content.PrefillInput
import app.graphql.MapQuery
import app.graphql.ResponseMaps.list
import app.graphql.ResponseMaps.objOrNull
import app.graphql.ResponseMaps.string
import collection.discovery.writeContextInput
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * The prefill of a credit card application ([input] names the card): a heading and the signed-in
 * traveller's details that the application starts from (each a field id, its label and value, in
 * order); none when nothing can be prefilled.
 */
data class InboxButtonModel(val contextInput: ContextInput, val input: PrefillInput) : MapQuery<InboxButtonModel.Data>(
    "CreditCardApplicationPrefill",
    "query CreditCardApplicationPrefill(\$context: ContextInput!, \$input: CreditCardPrefillInput!) { creditCardApplicationPrefill(context: \$context, input: \$input) { " +
        "heading fields { fieldId label value } continueLabel backLabel } }",
) {

    data class Data(val creditCardApplicationPrefill: Prefill?) : Query.Data

    data class Prefill(val heading: String, val fields: List<Field>, val continueLabel: String, val backLabel: String)

    data class Field(val fieldId: String, val label: String, val value: String)

    override fun data(map: Map<String, Any?>): Data = Data(
        map.objOrNull("creditCardApplicationPrefill")?.let { prefill ->
            Prefill(
                prefill.string("heading"),
                prefill.list("fields").map { Field(it.string("fieldId"), it.string("label"), it.string("value")) },
                prefill.string("continueLabel"),
                prefill.string("backLabel"),
            )
        },
    )

    override fun variables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("context")
        writeContextInput(writer, contextInput)
        writer.name("input").beginObject().name("cardId").value(input.cardId).endObject()
    }
}
