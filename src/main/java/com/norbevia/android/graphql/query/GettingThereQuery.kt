/*
 * Sends the city name as its one variable and reads the answer with a hand-written adapter behind
 * Apollo's obj() wrapper. The answer's details may be null. When present, they hold the centre's
 * coordinates and a list of sections, and readDetails, readSection and readOption each consume one
 * object and require every field they know. toJson writes the same shape back, so a written answer
 * reads back to an equal one.
 */
package com.norbevia.android.graphql.query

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
 * How to get to a city, for the travel guide's getting-there screens: the city's centre (where
 * directions lead) and its sections (by air, by train, ...), each with the ways in (an airport, a
 * station), which are described and placed. A city the guide does not know has no details.
 */
data class GettingThereQuery(val cityName: String) : Query<GettingThereQuery.GettingThereData> {

    /**
     * Details is null both when the answer holds null and when the key is absent.
     */
    data class GettingThereData(val details: GettingThereDetails?) : Query.Data

    data class GettingThereDetails(
        val latitude: Double,
        val longitude: Double,
        val sections: List<GettingThereSection>,
    )

    data class GettingThereSection(val name: String, val options: List<GettingThereOption>)

    data class GettingThereOption(
        val name: String,
        val description: String,
        val latitude: Double,
        val longitude: Double,
    )

    /**
     * The alias details makes the answer's key match what fromJson reads.
     */
    override fun document(): String =
        "query GettingThere(\$cityName: String!) { details: gettingThere(cityName: \$cityName) { latitude longitude sections { name options { name description latitude longitude } } } }"

    override fun name(): String = "GettingThere"

    override fun id(): String = "GettingThere"

    /**
     * Through obj(), the reader is inside the answer object when fromJson starts and leaves it
     * after, so fromJson reads keys directly.
     */
    override fun adapter(): Adapter<GettingThereData> = ResponseAdapter.obj()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("cityName").value(cityName)
    }

    override fun rootField(): CompiledField =
        CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

    private object ResponseAdapter : Adapter<GettingThereData> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GettingThereData {
            var details: GettingThereDetails? = null
            while (reader.hasNext()) {
                // A null details is consumed with nextNull and gives null. Unknown keys are
                // skipped, and a repeated details key keeps the last value.
                when (reader.nextName()) {
                    "details" -> details = if (reader.peek() == JsonReader.Token.NULL) reader.nextNull().let { null } else readDetails(reader)
                    else -> reader.skipValue()
                }
            }
            return GettingThereData(details)
        }

        // All three fields are required. The ?: chain runs after endObject, so a missing field
        // throws through missingField only once the whole object is read. Example: {"latitude":
        // 48.8, "sections": []} fails on longitude, while an empty sections array is valid.
        private fun readDetails(reader: JsonReader): GettingThereDetails {
            var latitude: Double? = null
            var longitude: Double? = null
            var sections: List<GettingThereSection>? = null
            reader.beginObject()
            while (reader.hasNext()) {
                when (reader.nextName()) {
                    "latitude" -> latitude = reader.nextDouble()
                    "longitude" -> longitude = reader.nextDouble()
                    "sections" -> {
                        // Sections are read one object at a time, in the array's order, into a
                        // fresh list.
                        val list = ArrayList<GettingThereSection>()
                        reader.beginArray()
                        while (reader.hasNext()) {
                            list.add(readSection(reader))
                        }
                        reader.endArray()
                        // Assigned only after endArray, so a repeated sections key replaces the
                        // earlier list rather than adding to it.
                        sections = list
                    }
                    else -> reader.skipValue()
                }
            }
            reader.endObject()
            return GettingThereDetails(latitude ?: missingField(reader, "latitude"),
                longitude ?: missingField(reader, "longitude"), sections ?: missingField(reader, "sections"))
        }

        private fun readSection(reader: JsonReader): GettingThereSection {
            var name: String? = null
            var options: List<GettingThereOption>? = null
            reader.beginObject()
            while (reader.hasNext()) {
                when (reader.nextName()) {
                    "name" -> name = reader.nextString()
                    "options" -> {
                        val list = ArrayList<GettingThereOption>()
                        reader.beginArray()
                        while (reader.hasNext()) {
                            list.add(readOption(reader))
                        }
                        reader.endArray()
                        options = list
                    }
                    else -> reader.skipValue()
                }
            }
            reader.endObject()
            // Both name and options are required and checked in that order; an empty options array
            // gives an empty list.
            return GettingThereSection(name ?: missingField(reader, "name"), options ?: missingField(reader, "options"))
        }

        // All four fields are required and checked in the order name, description, latitude,
        // longitude. An option lacking only description throws on description.
        private fun readOption(reader: JsonReader): GettingThereOption {
            var name: String? = null
            var description: String? = null
            var latitude: Double? = null
            var longitude: Double? = null
            reader.beginObject()
            while (reader.hasNext()) {
                when (reader.nextName()) {
                    "name" -> name = reader.nextString()
                    "description" -> description = reader.nextString()
                    "latitude" -> latitude = reader.nextDouble()
                    "longitude" -> longitude = reader.nextDouble()
                    else -> reader.skipValue()
                }
            }
            reader.endObject()
            return GettingThereOption(name ?: missingField(reader, "name"), description ?: missingField(reader, "description"),
                latitude ?: missingField(reader, "latitude"), longitude ?: missingField(reader, "longitude"))
        }

        // A null details is written as JSON null alone. Otherwise keys come out in a fixed order:
        // latitude, longitude, sections, and in each option name, description, latitude,
        // longitude.
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GettingThereData) {
            writer.name("details")
            val details = value.details
            if (details == null) {
                writer.nullValue()
                return
            }
            writer.beginObject().name("latitude").value(details.latitude).name("longitude").value(details.longitude)
            writer.name("sections").beginArray()
            for (section in details.sections) {
                // Each section opens its object and its options array here; the matching endArray
                // and endObject close them after the options.
                writer.beginObject().name("name").value(section.name).name("options").beginArray()
                for (option in section.options) {
                    writer.beginObject().name("name").value(option.name).name("description").value(option.description)
                        .name("latitude").value(option.latitude).name("longitude").value(option.longitude).endObject()
                }
                writer.endArray().endObject()
            }
            // Closes the sections array and the details object; the outer object is left to the
            // obj() wrapper.
            writer.endArray().endObject()
        }
    }
}
