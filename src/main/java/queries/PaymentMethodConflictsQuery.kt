/*
 * Declares the payment-method conflicts query on MapQuery, which is handed the operation name and
 * document from the companion object. variables writes the request's variables, and data turns the
 * answer's map into nested data classes that mirror the document's selection set level by level.
 * The keys read in data must match the field names in DOCUMENT, so a field added to one needs the
 * same name in the other.
 */
package queries

import app.content.ContextInput2
import app.graphql.MapQuery
import app.graphql.ResponseMaps.boolean
import app.graphql.ResponseMaps.list
import app.graphql.ResponseMaps.obj
import app.graphql.ResponseMaps.objOrNull
import app.graphql.ResponseMaps.string
import app.graphql.ResponseMaps.stringOrNull
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * The payment methods of a checkout session that can't be used together: for each method
 * ([Payment]), its type and the methods that conflict with it, each with the sheet that tells the
 * traveller so. The context goes out as an empty object (as the shared UI's other operations send it).
 */
data class PaymentMethodConflictsQuery(
    val contextInput: ContextInput2,
    val sessionId: String,
) : MapQuery<PaymentMethodConflictsQuery.Data>(OPERATION_NAME, DOCUMENT) {

    data class Data(val paymentMethodConflicts: PaymentMethodConflicts?) : Query.Data

    data class PaymentMethodConflicts(val payments: List<Payment>)

    data class Payment(val conflictDetails: ConflictDetails)

    data class ConflictDetails(
        val paymentMethodType: String,
        val tertiaryButtonLabel: String?,
        val conflictingMethods: List<Method>,
    )

    data class Method(val details: Details)

    data class Details(
        val paymentMethodType: String,
        val heading: String?,
        val message: String?,
        val primaryButtonLabel: String?,
        val showDescription: Boolean,
    )

    /**
     * Writes context first and then sessionId; for sessionId "s1" the variables come out as
     * {"context":{},"sessionId":"s1"}.
     */
    override fun variables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("context").beginObject().endObject()
        writer.name("sessionId").value(sessionId)
    }

    /**
     * Builds the tree from the outside in: every payment maps to one Payment and every entry of
     * its conflictingMethods to one Method, keeping the answer's order. When objOrNull gives no
     * paymentMethodConflicts the result is Data(null), and a payment whose conflictingMethods is
     * [] yields ConflictDetails with an empty list. The labels, heading and message are read with
     * stringOrNull and may be null in the result, while both paymentMethodType values and
     * showDescription are declared non-null.
     */
    override fun data(map: Map<String, Any?>): Data = Data(
        map.objOrNull("paymentMethodConflicts")?.let { conflicts ->
            PaymentMethodConflicts(conflicts.list("payments").map { payment ->
                val details = payment.obj("conflictDetails")
                Payment(
                    ConflictDetails(
                        details.string("paymentMethodType"),
                        details.stringOrNull("tertiaryButtonLabel"),
                        details.list("conflictingMethods").map { method ->
                            val methodDetails = method.obj("details")
                            Method(
                                Details(
                                    methodDetails.string("paymentMethodType"),
                                    methodDetails.stringOrNull("heading"),
                                    methodDetails.stringOrNull("message"),
                                    methodDetails.stringOrNull("primaryButtonLabel"),
                                    methodDetails.boolean("showDescription"),
                                ),
                            )
                        },
                    ),
                )
            })
        },
    )

    companion object {
        const val OPERATION_NAME = "PaymentMethodConflicts"
        // This selection fixes which keys data can read; each nested block in it matches one of
        // the data classes above.
        const val DOCUMENT = "query PaymentMethodConflicts(\$context: ContextInput!, \$sessionId: String!) " +
            "{ paymentMethodConflicts(context: \$context, sessionId: \$sessionId) { payments { conflictDetails { paymentMethodType " +
            "tertiaryButtonLabel conflictingMethods { details { paymentMethodType heading message primaryButtonLabel showDescription } } } } } }"
    }
}
