/*
 * Describes the UpdateAndBook GraphQL mutation for Apollo: its document, three nullable variables,
 * and a private adapter that maps the untyped response to Data and back. Its answer has the same
 * shape as BookProduct's: success, orderId and message.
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
 * Books a checkout session again after a booking failed with [confirmationStatus] (the error's
 * token), taking the modules' updated input. The server answers with the order made or why it made
 * none.
 */
data class UpdateAndBookMutation(
    val checkoutSessionId: String?,
    val confirmationStatus: String?,
    val checkoutUrl: String?,
) : Mutation<UpdateAndBookMutation.Data> {

    data class Data(val updateAndBook: UpdateAndBookResult?) : Mutation.Data

    data class UpdateAndBookResult(val success: Boolean, val orderId: String?, val message: String?)

    /**
     * The variables are declared without !, which matches the nullable constructor parameters; the
     * result selects success, orderId and message.
     */
    override fun document(): String =
        "mutation UpdateAndBook(\$checkoutSessionId: String, \$confirmationStatus: String, \$checkoutUrl: String) { updateAndBook(checkoutSessionId: \$checkoutSessionId, confirmationStatus: \$confirmationStatus, checkoutUrl: \$checkoutUrl) { success orderId message } }"

    override fun name(): String = "UpdateAndBook"

    override fun id(): String = "UpdateAndBook"

    override fun adapter(): Adapter<Data> = DataAdapter

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // Each variable is nullable in both the document and the constructor, so a null one is
        // written with nullValue(), since JsonWriter's value() takes no null.
        writer.name("checkoutSessionId").apply { if (checkoutSessionId == null) nullValue() else value(checkoutSessionId) }
        writer.name("confirmationStatus").apply { if (confirmationStatus == null) nullValue() else value(confirmationStatus) }
        writer.name("checkoutUrl").apply { if (checkoutUrl == null) nullValue() else value(checkoutUrl) }
    }

    override fun rootField(): CompiledField =
        CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

    private object DataAdapter : Adapter<Data> {
        @Suppress("UNCHECKED_CAST")
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
            // A missing or null updateAndBook gives Data(null). When it is present, success must
            // exist and be a Boolean, or getValue or the cast throws; orderId and message fall
            // back to null when absent.
            val result = (AnyAdapter.fromJson(reader, customScalarAdapters) as Map<String, Any?>)["updateAndBook"] as Map<String, Any?>?
            return Data(result?.let { UpdateAndBookResult(it.getValue("success") as Boolean, it["orderId"] as String?, it["message"] as String?) })
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
            // Writes the keys that fromJson reads, so a null result becomes "updateAndBook": null
            // and reads back as Data(null).
            AnyAdapter.toJson(writer, customScalarAdapters, mapOf("updateAndBook" to value.updateAndBook?.let {
                mapOf("success" to it.success, "orderId" to it.orderId, "message" to it.message)
            }))
        }
    }
}
