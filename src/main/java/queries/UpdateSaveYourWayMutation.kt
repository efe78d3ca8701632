/*
 * Wraps one GraphQL mutation for the Apollo runtime. The three constructor values become the
 * document's variables, and DataAdapter turns the response into Data. fromJson reads the whole
 * data object as generic maps through AnyAdapter and picks out the aliased update field. toJson
 * rebuilds that same map shape from a Data value, so success, message and checkoutSessionId
 * survive being written and read again.
 */
package queries

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Sends the traveller's Save-Your-Way choice for a checkout session (its loyalty cash banked, or
 * saved on this booking now); the server answers whether it took the choice, the message to show
 * and the session the booking goes on in.
 */
data class UpdateSaveYourWayMutation(
    val checkoutSessionId: String,
    val currentSessionId: String,
    val bankNow: Boolean,
) : Mutation<UpdateSaveYourWayMutation.Data> {

    data class Data(val update: Update) : Mutation.Data

    data class Update(val success: Boolean, val message: String?, val checkoutSessionId: String?)

    /**
     * The update alias is the key DataAdapter looks up in both directions, so renaming it here
     * breaks fromJson and toJson.
     */
    override fun document(): String =
        "mutation UpdateSaveYourWay(\$checkoutSessionId: String!, \$currentSessionId: String!, \$bankNow: Boolean!) { update: updateSaveYourWay(checkoutSessionId: \$checkoutSessionId, currentSessionId: \$currentSessionId, bankNow: \$bankNow) { success message checkoutSessionId } }"

    override fun name(): String = "UpdateSaveYourWay"

    override fun id(): String = "UpdateSaveYourWay"

    override fun adapter(): Adapter<Data> = DataAdapter

    /**
     * All three variables are non-null in the document, so each is always written, in declaration
     * order.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("checkoutSessionId").value(checkoutSessionId)
        writer.name("currentSessionId").value(currentSessionId)
        writer.name("bankNow").value(bankNow)
    }

    override fun rootField(): CompiledField =
        CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

    private object DataAdapter : Adapter<Data> {
        @Suppress("UNCHECKED_CAST")
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
            // getValue throws NoSuchElementException when the response has no update key, and a
            // null update fails the cast to Map.
            val update = (AnyAdapter.fromJson(reader, customScalarAdapters) as Map<String, Any?>).getValue("update") as Map<String, Any?>
            // A missing success, or one that is not a Boolean, fails the cast. An absent message
            // or checkoutSessionId becomes null.
            return Data(Update(update.getValue("success") as Boolean, update["message"] as String?, update["checkoutSessionId"] as String?))
        }

        // Writes the nested update map that fromJson expects. A null message or session id is
        // written as null.
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
            AnyAdapter.toJson(
                writer, customScalarAdapters,
                mapOf("update" to mapOf("success" to value.update.success, "message" to value.update.message, "checkoutSessionId" to value.update.checkoutSessionId)),
            )
        }
    }
}
