package queries

import app.content.ContextInput2
import collection.discovery.writeContextInput
import collection.discovery.writeOptional
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import graphql.ConfirmationSummaryQuery
import graphqltypes.AttachRecInputData

/**
 * The confirmation summary of an order ([orderId]) asked with the shared UI's context: the same
 * summary as [ConfirmationSummaryQuery] (illustration, heading, sections, the button to the trip,
 * the trip's and the purchase's ids). The input goes out only when given.
 */
data class ConfirmationQuery(
    val contextInput: ContextInput2,
    val orderId: String,
    val input: Optional<AttachRecInputData> = Optional.Absent,
) : Query<ConfirmationQuery.Data> {

    data class Data(val summary: ConfirmationSummaryQuery.ConfirmationSummary) : Query.Data

    override fun document(): String =
        "query Confirmation(\$context: ContextInput!, \$orderId: String!, \$input: AttachRecInputData) { summary: confirmationSummary(context: \$context, orderId: \$orderId, input: \$input) { image { imageData { url description } } heading sections { title value label } button { buttonData { text enabled } } tripId purchase { id } } }"

    override fun name(): String = "Confirmation"

    override fun id(): String = "Confirmation"

    override fun adapter(): Adapter<Data> = DataAdapter(ConfirmationSummaryQuery(orderId).adapter())

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("context")
        writeContextInput(writer, contextInput)
        writer.name("orderId").value(orderId)
        writeOptional(writer, "input", input) { beginObject().endObject() }
    }

    override fun rootField(): CompiledField =
        CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

    /** The answer's summary has the selection of [ConfirmationSummaryQuery]'s, so its adapter reads and writes it. */
    private class DataAdapter(private val summaryAdapter: Adapter<ConfirmationSummaryQuery.ConfirmationData>) : Adapter<Data> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data =
            Data(summaryAdapter.fromJson(reader, customScalarAdapters).summary)

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) =
            summaryAdapter.toJson(writer, customScalarAdapters, ConfirmationSummaryQuery.ConfirmationData(value.summary))
    }
}
