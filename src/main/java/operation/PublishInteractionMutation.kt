/*
 * Describes the PublishInteraction GraphQL mutation for Apollo: its document, six variables of
 * which three may be null, and a private adapter. The mutation's field is a scalar with no
 * selection set, so the whole answer is one string under publishInteraction.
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
 * Reports a checkout interaction ([eventName]: the page loaded, the booking made) of a checkout
 * session at [pageLocation]. The server answers with the interaction's status.
 */
data class PublishInteractionMutation(
    val checkoutSessionId: String,
    val eventName: String,
    val pageLocation: String,
    val orderId: String?,
    val errorToken: String?,
    val tripId: String?,
) : Mutation<PublishInteractionMutation.Data> {

    data class Data(val publishInteraction: String?) : Mutation.Data

    override fun document(): String =
        "mutation PublishInteraction(\$checkoutSessionId: String!, \$eventName: EventName!, \$pageLocation: String!, \$orderId: String, \$errorToken: String, \$tripId: String) { publishInteraction(checkoutSessionId: \$checkoutSessionId, eventName: \$eventName, pageLocation: \$pageLocation, orderId: \$orderId, errorToken: \$errorToken, tripId: \$tripId) }"

    override fun name(): String = "PublishInteraction"

    override fun id(): String = "PublishInteraction"

    override fun adapter(): Adapter<Data> = DataAdapter

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("checkoutSessionId").value(checkoutSessionId)
        // eventName is an EventName enum in the document. It goes out as a plain string, so it
        // must match one of the enum's names.
        writer.name("eventName").value(eventName)
        writer.name("pageLocation").value(pageLocation)
        // The three optional variables are written as explicit JSON nulls when they are null,
        // because value() takes no null. The server then receives them as null instead of missing.
        writer.name("orderId").apply { if (orderId == null) nullValue() else value(orderId) }
        writer.name("errorToken").apply { if (errorToken == null) nullValue() else value(errorToken) }
        writer.name("tripId").apply { if (tripId == null) nullValue() else value(tripId) }
    }

    override fun rootField(): CompiledField =
        CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

    private object DataAdapter : Adapter<Data> {
        @Suppress("UNCHECKED_CAST")
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data =
            Data((AnyAdapter.fromJson(reader, customScalarAdapters) as Map<String, Any?>)["publishInteraction"] as String?)

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
            // Writes the one key back, so the status round-trips through fromJson.
            AnyAdapter.toJson(writer, customScalarAdapters, mapOf("publishInteraction" to value.publishInteraction))
        }
    }
}
