/*
 * Defines the Apollo mutation that turns loyalty cash use on or off for a checkout session,
 * optionally for a set amount. The class holds the variables, which serializeVariables writes into
 * the request, and document() supplies the GraphQL text. The private DataAdapter reads the
 * response's update object into Data through an untyped map rather than per-field adapters. name()
 * and id() return the same operation name.
 */
package loyaltyquery

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Uses the traveller's loyalty cash on a checkout session's booking, or stops using it; with an
 * [amount], only that much of it. The server answers whether it took the change and its message.
 */
data class ApplyLoyaltyBurnMutation(
    val checkoutSessionId: String,
    val burn: Boolean,
    val amount: Optional<Double> = Optional.Absent,
) : Mutation<ApplyLoyaltyBurnMutation.Data> {

    data class Data(val update: Update) : Mutation.Data

    data class Update(val success: Boolean, val message: String?)

    override fun document(): String =
        "mutation ApplyLoyaltyBurn(\$checkoutSessionId: String!, \$burn: Boolean!, \$amount: Float) { update: applyLoyaltyBurn(checkoutSessionId: \$checkoutSessionId, burn: \$burn, amount: \$amount) { success message } }"

    override fun name(): String = "ApplyLoyaltyBurn"

    override fun id(): String = "ApplyLoyaltyBurn"

    override fun adapter(): Adapter<Data> = DataAdapter

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("checkoutSessionId").value(checkoutSessionId)
        writer.name("burn").value(burn)
        // amount is written only when Present, so an absent amount leaves the Float variable out
        // of the request entirely.
        if (amount is Optional.Present) writer.name("amount").value(amount.value)
    }

    override fun rootField(): CompiledField =
        CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

    private object DataAdapter : Adapter<Data> {
        @Suppress("UNCHECKED_CAST")
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
            // The whole response is read as a map. getValue throws if update is missing, and a
            // missing or non-Boolean success fails the cast, while message may be absent or null.
            val update = (AnyAdapter.fromJson(reader, customScalarAdapters) as Map<String, Any?>).getValue("update") as Map<String, Any?>
            return Data(Update(update.getValue("success") as Boolean, update["message"] as String?))
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
            // Writes the same nested shape that fromJson reads, so a written Data reads back
            // equal.
            AnyAdapter.toJson(writer, customScalarAdapters, mapOf("update" to mapOf("success" to value.update.success, "message" to value.update.message)))
        }
    }
}
