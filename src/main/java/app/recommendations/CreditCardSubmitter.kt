/*
 * Asks for the message shown to a traveller who cannot get the credit card and builds it from the
 * answer's maps through MapQuery; variables writes only the context.
 */
package app.recommendations

import app.content.ContextInput
import app.graphql.MapQuery
import app.graphql.ResponseMaps.objOrNull
import app.graphql.ResponseMaps.string
import app.graphql.ResponseMaps.stringOrNull
import collection.discovery.writeContextInput
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import creditcard.CreditCardLink

/**
 * The message for a traveller who cannot get the credit card: its heading, the reason and a link to
 * more; none for a traveller who can.
 */
data class CreditCardSubmitter(val contextInput: ContextInput) : MapQuery<CreditCardSubmitter.Data>(
    "CreditCardIneligibleMessage",
    "query CreditCardIneligibleMessage(\$context: ContextInput!) { creditCardIneligibleMessage(context: \$context) { " +
        "heading message link { ${CreditCardLink.SELECTION} } } }",
) {

    data class Data(val creditCardIneligibleMessage: Message?) : Query.Data

    data class Message(val heading: String, val message: String?, val link: CreditCardLink?)

    /**
     * A null or absent creditCardIneligibleMessage gives null data. heading is required, while
     * message and link may be null.
     */
    override fun data(map: Map<String, Any?>): Data = Data(
        map.objOrNull("creditCardIneligibleMessage")?.let {
            /**
             * For example, {heading: "Not eligible", message: null} with no link becomes
             * Message("Not eligible", null, null).
             */
            Message(it.string("heading"), it.stringOrNull("message"), it.objOrNull("link")?.let(CreditCardLink::from))
        },
    )

    override fun variables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("context")
        writeContextInput(writer, contextInput)
    }
}
