/*
 * Builds the SpecialRequest operation and parses its answer with a hand-written streaming adapter
 * rather than generic maps. adapter wraps DataAdapter with obj(), so the wrapper opens and closes
 * the data object and DataAdapter works only on its fields. fromJson walks from specialRequest
 * down to section and form through readArgs, readSection and readForm. Each of these consumes one
 * object and skips unknown keys, and readNullable lets the optional levels accept JSON null.
 * toJson writes the same levels back under the same names.
 */
package queries

import app.content.ContextInput
import app.content.ProductTypes
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.missingField
import com.apollographql.apollo3.api.obj
import fragments.SpecialRequestArgs
import recommendations.TravelGuideRecommendationData

/**
 * The special request section of a checkout session for a kind of product: the link's title and
 * the form it opens. A product that takes no special requests answers with no section. The context
 * goes along as the shared UI's other operations send it; none of its fields is read here.
 */
data class SpecialRequestQuery(
    val context: ContextInput,
    val sessionId: String,
    val type: ProductTypes,
) : Query<SpecialRequestQuery.Data> {

    /**
     * specialRequest is null both when the key is absent and when it holds null.
     */
    data class Data(val specialRequest: SpecialRequestArgs?) : Query.Data

    /**
     * The $type variable feeds the productType argument, so serializeVariables must write the key
     * type, not productType.
     */
    override fun document(): String =
        "query SpecialRequest(\$context: ContextInput!, \$sessionId: String!, \$type: ProductType!) { specialRequest(context: \$context, sessionId: \$sessionId, productType: \$type) { title section { form { heading fields { id label } saveLabel } } } }"

    override fun name(): String = "SpecialRequest"

    override fun id(): String = "SpecialRequest"

    override fun adapter(): Adapter<Data> = DataAdapter.obj()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // Always an empty object; the context's fields are not written.
        writer.name("context").beginObject().endObject()
        writer.name("sessionId").value(sessionId)
        // The product type goes out as its name property.
        writer.name("type").value(type.name)
    }

    override fun rootField(): CompiledField =
        CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

    private object DataAdapter : Adapter<Data> {
        // No beginObject here: the obj() wrapper has already entered the data object and leaves it
        // after this returns.
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
            var specialRequest: SpecialRequestArgs? = null
            // Keys may arrive in any order, and any key other than specialRequest is skipped.
            while (reader.hasNext()) {
                when (reader.nextName()) {
                    "specialRequest" -> specialRequest = readNullable(reader) { readArgs(it) }
                    else -> reader.skipValue()
                }
            }
            return Data(specialRequest)
        }

        // On a null token, the null is consumed and null is returned, so the reader stays in step;
        // otherwise read runs on the value and must consume exactly one value.
        private fun <T> readNullable(reader: JsonReader, read: (JsonReader) -> T): T? =
            if (reader.peek() == JsonReader.Token.NULL) reader.nextNull().let { null } else read(reader)

        // title and section are both optional: absent or null leaves them null.
        private fun readArgs(reader: JsonReader): SpecialRequestArgs {
            var title: String? = null
            var section: SpecialRequestArgs.Section? = null
            reader.beginObject()
            while (reader.hasNext()) {
                when (reader.nextName()) {
                    "title" -> title = readNullable(reader) { it.nextString() }
                    "section" -> section = readNullable(reader) { readSection(it) }
                    else -> reader.skipValue()
                }
            }
            reader.endObject()
            // The section goes inside Fragments, which toJson reads back through
            // fragments().section().
            return SpecialRequestArgs(title, SpecialRequestArgs.Fragments(section))
        }

        private fun readSection(reader: JsonReader): SpecialRequestArgs.Section {
            var form: TravelGuideRecommendationData? = null
            reader.beginObject()
            while (reader.hasNext()) {
                when (reader.nextName()) {
                    "form" -> form = readNullable(reader) { readForm(it) }
                    else -> reader.skipValue()
                }
            }
            reader.endObject()
            return SpecialRequestArgs.Section(form)
        }

        // Unlike the levels above, heading and saveLabel are read with nextString directly, so a
        // JSON null there throws, and a missing key ends in missingField.
        private fun readForm(reader: JsonReader): TravelGuideRecommendationData {
            var heading: String? = null
            var saveLabel: String? = null
            // Stays empty when the answer has no fields key, which is not treated as an error.
            val fields = ArrayList<TravelGuideRecommendationData.Field>()
            reader.beginObject()
            while (reader.hasNext()) {
                when (reader.nextName()) {
                    "heading" -> heading = reader.nextString()
                    "saveLabel" -> saveLabel = reader.nextString()
                    "fields" -> {
                        reader.beginArray()
                        while (reader.hasNext()) {
                            // Reset for each field object, so a value from one field never carries
                            // into the next.
                            var id: String? = null
                            var label: String? = null
                            reader.beginObject()
                            while (reader.hasNext()) {
                                when (reader.nextName()) {
                                    "id" -> id = reader.nextString()
                                    "label" -> label = reader.nextString()
                                    else -> reader.skipValue()
                                }
                            }
                            reader.endObject()
                            // Each field needs both id and label; if either is missing,
                            // missingField throws for the whole answer.
                            fields.add(TravelGuideRecommendationData.Field(id ?: missingField(reader, "id"), label ?: missingField(reader, "label")))
                        }
                        reader.endArray()
                    }
                    else -> reader.skipValue()
                }
            }
            reader.endObject()
            // heading and saveLabel are checked only after the whole object is read, since their
            // keys may arrive in any order.
            return TravelGuideRecommendationData(heading ?: missingField(reader, "heading"), fields, saveLabel ?: missingField(reader, "saveLabel"))
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
            // The specialRequest name is written first, and the value that follows is either null
            // or the object.
            writer.name("specialRequest")
            val args = value.specialRequest
            if (args == null) {
                writer.nullValue()
                return
            }
            writer.beginObject()
            writer.name("title")
            // A null title goes out as JSON null rather than being left out, which readArgs
            // accepts.
            if (args.title == null) writer.nullValue() else writer.value(args.title)
            writer.name("section")
            // Each nested level is written as null when absent, mirroring readNullable on the way
            // in.
            val section = args.fragments().section()
            if (section == null) {
                writer.nullValue()
            } else {
                // The section object holds only form; this beginObject is closed by the endObject
                // after the form.
                writer.beginObject().name("form")
                val form = section.recommendationData()
                if (form == null) {
                    writer.nullValue()
                } else {
                    writer.beginObject()
                    writer.name("heading").value(form.heading)
                    writer.name("fields").beginArray()
                    // Each field goes out as an object with id, then label.
                    form.fields.forEach { writer.beginObject().name("id").value(it.id).name("label").value(it.label).endObject() }
                    writer.endArray()
                    writer.name("saveLabel").value(form.saveLabel)
                    writer.endObject()
                }
                writer.endObject()
            }
            writer.endObject()
        }
    }
}
