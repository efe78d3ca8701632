/*
 * An Apollo query for a destination's best-time-to-go section. serializeVariables fills the
 * document's two variables from [id] and [baggageQuery]. ResponseAdapter parses the answer into
 * Data with a hand-written reader that skips fields it doesn't know and throws when a required
 * field is absent. toJson writes Data back in the same shape.
 */
package com.eg.zenlatro.destination.besttimetogo

import app.content.ContextInput2
import collection.discovery.writeContextInput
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
 * The best time to go to a destination (by its place id): a heading and, month by month, what the
 * place is like then; no data when the place has none.
 */
data class DestinationBestTimeToGoQuery(val id: String, val baggageQuery: ContextInput2) : Query<DestinationBestTimeToGoQuery.Data> {

    /**
     * Null when the server sends the field as null or leaves it out; bestTimeToGoContent then
     * draws nothing.
     */
    data class Data(val destinationBestTimeToGo: BestTimeToGo?) : Query.Data

    data class BestTimeToGo(val heading: String, val months: List<Month>)

    data class Month(val name: String, val description: String)

    /**
     * The variable names here must match the names serializeVariables writes: placeId and context.
     */
    override fun document(): String =
        "query DestinationBestTimeToGo(\$placeId: String!, \$context: ContextInput!) { destinationBestTimeToGo(placeId: \$placeId, context: \$context) { heading months { name description } } }"

    override fun name(): String = "DestinationBestTimeToGo"

    override fun id(): String = "DestinationBestTimeToGo"

    override fun adapter(): Adapter<Data> = ResponseAdapter.obj()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("placeId").value(id)
        writer.name("context")
        // The context's value is written by writeContextInput right after its name.
        writeContextInput(writer, baggageQuery)
    }

    override fun rootField(): CompiledField =
        CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

    private object ResponseAdapter : Adapter<Data> {
        // Reads the fields of the data object; obj() opens and closes that object around this
        // call. Skipping unknown names keeps extra server fields from breaking the parse.
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
            var bestTimeToGo: BestTimeToGo? = null
            while (reader.hasNext()) {
                // A JSON null is consumed with nextNull so the reader moves past it;
                // readBestTimeToGo would fail at beginObject on a null.
                when (reader.nextName()) {
                    "destinationBestTimeToGo" -> bestTimeToGo = if (reader.peek() == JsonReader.Token.NULL) reader.nextNull().let { null } else readBestTimeToGo(reader)
                    else -> reader.skipValue()
                }
            }
            return Data(bestTimeToGo)
        }

        // Opens and closes its own object, since it isn't wrapped by obj().
        private fun readBestTimeToGo(reader: JsonReader): BestTimeToGo {
            var heading: String? = null
            var months: List<Month>? = null
            reader.beginObject()
            while (reader.hasNext()) {
                when (reader.nextName()) {
                    "heading" -> heading = reader.nextString()
                    "months" -> months = readMonths(reader)
                    else -> reader.skipValue()
                }
            }
            reader.endObject()
            // Both fields are required: an object like {"heading":"June"} with no months makes
            // missingField throw, and the whole parse fails.
            return BestTimeToGo(heading ?: missingField(reader, "heading"), months ?: missingField(reader, "months"))
        }

        // Keeps the months in server order; an empty array gives an empty list.
        private fun readMonths(reader: JsonReader): List<Month> {
            val list = ArrayList<Month>()
            reader.beginArray()
            while (reader.hasNext()) {
                var name: String? = null
                var description: String? = null
                reader.beginObject()
                while (reader.hasNext()) {
                    when (reader.nextName()) {
                        "name" -> name = reader.nextString()
                        "description" -> description = reader.nextString()
                        else -> reader.skipValue()
                    }
                }
                // The object is closed before the check, so the reader stays in step even when
                // missingField throws.
                reader.endObject()
                list.add(Month(name ?: missingField(reader, "name"), description ?: missingField(reader, "description")))
            }
            reader.endArray()
            return list
        }

        // Mirrors fromJson, so its output parses back to an equal Data; a null section becomes
        // JSON null.
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
            writer.name("destinationBestTimeToGo")
            val bestTimeToGo = value.destinationBestTimeToGo
            if (bestTimeToGo == null) {
                writer.nullValue()
                return
            }
            writer.beginObject()
            writer.name("heading").value(bestTimeToGo.heading)
            writer.name("months").beginArray()
            for (month in bestTimeToGo.months) {
                writer.beginObject().name("name").value(month.name).name("description").value(month.description).endObject()
            }
            writer.endArray()
            writer.endObject()
        }
    }
}
