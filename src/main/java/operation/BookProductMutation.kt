/*
 * Describes the BookProduct GraphQL mutation for Apollo: its document and name, its two required
 * variables written as JSON strings, and a private adapter that maps the untyped response to Data
 * and back.
 */
package operation

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Books a checkout session's product with the session's token. The server answers with the order
 * made (its id) or why it made none.
 */
data class BookProductMutation(
    val checkoutSessionId: String,
    val sessionToken: String,
) : Mutation<BookProductMutation.Data> {

    data class Data(val bookProduct: BookProductResult?) : Mutation.Data

    data class BookProductResult(val success: Boolean, val orderId: String?, val message: String?)

    override fun document(): String =
        "mutation BookProduct(\$checkoutSessionId: String!, \$sessionToken: String!) { bookProduct(checkoutSessionId: \$checkoutSessionId, sessionToken: \$sessionToken) { success orderId message } }"

    override fun name(): String = "BookProduct"

    override fun id(): String = "BookProduct"

    override fun adapter(): Adapter<Data> = DataAdapter

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // Both variables are String! in the document and the constructor takes no null, so each is
        // written directly as a value.
        writer.name("checkoutSessionId").value(checkoutSessionId)
        writer.name("sessionToken").value(sessionToken)
    }

    /**
     * The root is a field named data of the Mutation type, with no selections listed.
     */
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

    private object DataAdapter : Adapter<Data> {
        @Suppress("UNCHECKED_CAST")
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
            // A null or missing bookProduct yields Data(null). Otherwise success is required and
            // must be a Boolean, while orderId and message are read as nullable, so absent keys
            // give null.
            val result = (AnyAdapter.fromJson(reader, customScalarAdapters) as Map<String, Any?>)["bookProduct"] as Map<String, Any?>?
            return Data(result?.let { BookProductResult(it.getValue("success") as Boolean, it["orderId"] as String?, it["message"] as String?) })
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
            // Mirrors the keys fromJson reads, so a null result is written as "bookProduct": null.
            AnyAdapter.toJson(writer, customScalarAdapters, mapOf("bookProduct" to value.bookProduct?.let {
                mapOf("success" to it.success, "orderId" to it.orderId, "message" to it.message)
            }))
        }
    }
}
