/*
 * Asks for a credit card's application form and maps the parsed answer into FormFieldState parts.
 * variables writes the context, or JSON null when none is given, and an input object holding only
 * the card id. data reads the form and hands each entry of parts to part. part merges the entry's
 * inputs and actions into one list of FormOption.
 */
package queries

import app.graphql.MapQuery
import app.graphql.ResponseMaps.boolean
import app.graphql.ResponseMaps.list
import app.graphql.ResponseMaps.listOrNull
import app.graphql.ResponseMaps.objOrNull
import app.graphql.ResponseMaps.string
import app.graphql.ResponseMaps.stringOrNull
import collection.discovery.writeContextInput
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import content.ApplicationInput
import app.content.ContextInput
import events.AncillaryRequest
import form.FormFieldState
import form.FormOption
import links.InfoLink

/**
 * The application form of a credit card ([input] names the card): whether its session has run out,
 * and its parts (header, title, subtitle, notice, visibility; inputs with their values, info links
 * and patterns; buttons with their actions); none when the card takes no applications.
 */
data class CreditCardApplicationQuery(val contextInput: ContextInput?, val input: ApplicationInput) : MapQuery<CreditCardApplicationQuery.Data>(
    "CreditCardApplicationForm",
    "query CreditCardApplicationForm(\$context: ContextInput, \$input: CreditCardApplicationInput!) { creditCardApplicationForm(context: \$context, input: \$input) { " +
        "sessionExpired parts { isVisible header title subtitle notice " +
        "inputs { fieldId label value pattern errorMessage infoLink { text url } } actions { actionId label } } } }",
) {

    data class Data(val creditCardApplicationForm: Form?) : Query.Data

    data class Form(val sessionExpired: Boolean, val parts: List<FormFieldState>)

    /**
     * When objOrNull yields no form, Data holds a null form. When a form is present, it must carry
     * sessionExpired and parts.
     */
    override fun data(map: Map<String, Any?>): Data = Data(
        map.objOrNull("creditCardApplicationForm")?.let { form ->
            Form(form.boolean("sessionExpired"), form.list("parts").map(::part))
        },
    )

    /**
     * Inputs come first and actions after, each in the server's order; for example, two inputs and
     * one action give [Input, Input, Action]. When listOrNull yields null for inputs or actions,
     * that list adds nothing. An input whose value is null gets an empty string.
     */
    private fun part(map: Map<String, Any?>) = FormFieldState(
        map.boolean("isVisible"),
        map.stringOrNull("header"),
        map.stringOrNull("title"),
        map.stringOrNull("subtitle"),
        map.stringOrNull("notice"),
        map.listOrNull("inputs").orEmpty().map { input ->
            FormOption.Input(
                input.string("fieldId"),
                input.string("label"),
                input.stringOrNull("value").orEmpty(),
                input.objOrNull("infoLink")?.let { InfoLink(it.string("text"), it.string("url")) },
                input.stringOrNull("pattern"),
                input.stringOrNull("errorMessage"),
            )
        } + map.listOrNull("actions").orEmpty().map { FormOption.Action(AncillaryRequest(it.string("actionId"), it.string("label"))) },
    )

    override fun variables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("context")
        // Without a context, null is written under the name so the variable is still present.
        contextInput?.let { writeContextInput(writer, it) } ?: writer.nullValue()
        writer.name("input").beginObject().name("cardId").value(input.cardId).endObject()
    }
}
