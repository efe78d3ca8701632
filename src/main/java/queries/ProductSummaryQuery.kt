/*
 * Builds the product summary query by hand on Apollo's Query. document, name and id describe the
 * operation, serializeVariables writes its variables, and adapter returns DataAdapter wrapped by
 * obj(). The wrapper opens and closes the data object, so DataAdapter reads and writes only the
 * fields inside it. readSummary parses the nested summary object in any key order, and toJson
 * writes the same shape back.
 */
package queries

import app.content.ContextInput
import app.content.ProductSummaryInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.missingField
import com.apollographql.apollo3.api.obj

/**
 * The checkout's product summary for a session: a heading and the lines that sum up what is booked.
 * A session without a summary answers with no summary. The context goes along as the shared UI's
 * other operations send it; none of its fields is read here.
 */
data class ProductSummaryQuery(
    val context: ContextInput,
    val productSummaryInput: ProductSummaryInput,
) : Query<ProductSummaryQuery.Data> {

    data class Data(val summary: ProductSummary?) : Query.Data

    data class ProductSummary(val heading: String?, val details: List<String>)

    override fun document(): String =
        "query ProductSummary(\$context: ContextInput!, \$productSummaryInput: ProductSummaryInput!) { summary: productSummary(context: \$context, productSummaryInput: \$productSummaryInput) { heading details } }"

    override fun name(): String = "ProductSummary"

    override fun id(): String = "ProductSummary"

    override fun adapter(): Adapter<Data> = DataAdapter.obj()

    /**
     * With sessionId "s1" the variables come out as
     * {"context":{},"productSummaryInput":{"sessionId":"s1"}}; of the input, only sessionId is
     * written.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("context").beginObject().endObject()
        writer.name("productSummaryInput").beginObject().name("sessionId").value(productSummaryInput.sessionId).endObject()
    }

    /**
     * The root field is named data, on type Query, and is built with no selections of its own.
     */
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

    private object DataAdapter : Adapter<Data> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
            var summary: ProductSummary? = null
            while (reader.hasNext()) {
                // Keys other than summary are skipped with skipValue. A null summary is consumed
                // with nextNull so the reader moves past it, and a summary key that never arrives
                // leaves summary null.
                when (reader.nextName()) {
                    "summary" -> summary = if (reader.peek() == JsonReader.Token.NULL) reader.nextNull().let { null } else readSummary(reader)
                    else -> reader.skipValue()
                }
            }
            return Data(summary)
        }

        private fun readSummary(reader: JsonReader): ProductSummary {
            // heading may be null or missing, and then it stays null. details is required: if its
            // key never arrives, missingField throws, naming details. Keys are matched by name, so
            // their order in the answer does not matter, and unknown keys are skipped.
            var heading: String? = null
            var details: List<String>? = null
            reader.beginObject()
            while (reader.hasNext()) {
                when (reader.nextName()) {
                    "heading" -> heading = if (reader.peek() == JsonReader.Token.NULL) reader.nextNull().let { null } else reader.nextString()
                    "details" -> {
                        val list = ArrayList<String>()
                        reader.beginArray()
                        while (reader.hasNext()) list.add(reader.nextString()!!)
                        reader.endArray()
                        details = list
                    }
                    else -> reader.skipValue()
                }
            }
            reader.endObject()
            return ProductSummary(heading, details ?: missingField(reader, "details"))
        }

        // Mirrors fromJson inside the object that obj() opens. Data(ProductSummary(null,
        // ["a","b"])) writes "summary":{"heading":null,"details":["a","b"]}, and Data(null) writes
        // "summary":null and returns early.
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
            writer.name("summary")
            val summary = value.summary
            if (summary == null) {
                writer.nullValue()
                return
            }
            writer.beginObject()
            writer.name("heading")
            if (summary.heading == null) writer.nullValue() else writer.value(summary.heading)
            writer.name("details").beginArray()
            summary.details.forEach { writer.value(it) }
            writer.endArray()
            writer.endObject()
        }
    }
}
