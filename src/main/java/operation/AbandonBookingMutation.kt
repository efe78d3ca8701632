/*
 * Describes the AbandonBooking GraphQL mutation for Apollo: its document text and name, its two
 * variables written as JSON, and a private adapter that turns the untyped response map into Data
 * and back. Both variables may be null and are then sent as explicit JSON nulls.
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
 * Gives up a checkout session's booking (the traveller leaves checkout). The server answers whether
 * the session was abandoned.
 */
data class AbandonBookingMutation(
    val checkoutSessionId: String?,
    val sessionToken: String?,
) : Mutation<AbandonBookingMutation.Data> {

    data class Data(val abandonBooking: AbandonResult?) : Mutation.Data

    data class AbandonResult(val success: Boolean, val message: String?)

    override fun document(): String =
        "mutation AbandonBooking(\$checkoutSessionId: String, \$sessionToken: String) { abandonBooking(checkoutSessionId: \$checkoutSessionId, sessionToken: \$sessionToken) { success message } }"

    override fun name(): String = "AbandonBooking"

    override fun id(): String = "AbandonBooking"

    override fun adapter(): Adapter<Data> = DataAdapter

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // JsonWriter's value takes no null, so a null id is written with nullValue(); the variable
        // then reaches the server as null instead of being left out.
        writer.name("checkoutSessionId").apply { if (checkoutSessionId == null) nullValue() else value(checkoutSessionId) }
        writer.name("sessionToken").apply { if (sessionToken == null) nullValue() else value(sessionToken) }
    }

    override fun rootField(): CompiledField =
        CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

    private object DataAdapter : Adapter<Data> {
        @Suppress("UNCHECKED_CAST")
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
            // AnyAdapter reads the whole response into maps, and a missing or null abandonBooking
            // gives Data with no result. Inside it, success must be present and a Boolean, or
            // getValue or the cast throws; message may be absent.
            val result = (AnyAdapter.fromJson(reader, customScalarAdapters) as Map<String, Any?>)["abandonBooking"] as Map<String, Any?>?
            return Data(result?.let { AbandonResult(it.getValue("success") as Boolean, it["message"] as String?) })
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
            // Writes the same keys that fromJson reads, so a Data written here reads back equal.
            AnyAdapter.toJson(writer, customScalarAdapters, mapOf("abandonBooking" to value.abandonBooking?.let {
                mapOf("success" to it.success, "message" to it.message)
            }))
        }
    }
}
