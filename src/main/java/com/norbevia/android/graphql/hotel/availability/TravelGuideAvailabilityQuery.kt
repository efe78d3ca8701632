/*
 * Sends the hotel id as its one variable and reads the answer with a hand-written adapter. Reading
 * goes fromJson, readData, readDetails, readEntries, each level consuming exactly its own object
 * or array. Writing mirrors that shape, so a written answer reads back to an equal one.
 */
package com.norbevia.android.graphql.hotel.availability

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
 * The travel guide's availability for a hotel (by its id): the guide's entries around the hotel, by
 * kind; no availability data when the hotel's city has no guide.
 */
data class TravelGuideAvailabilityQuery(val hotelId: String) : Query<AvailabilityResponse> {

    /**
     * The alias availabilityData makes the answer's key match the name fromJson looks for and the
     * response's property.
     */
    override fun document(): String =
        "query TravelGuideAvailability(\$hotelId: String!) { availabilityData: travelGuideAvailability(hotelId: \$hotelId) { rooms { name } rates { name } details { rooms { name } rates { name } packages { name } offers { name } } } }"

    override fun name(): String = "TravelGuideAvailability"

    override fun id(): String = "TravelGuideAvailability"

    /**
     * Through obj(), the reader is already inside the answer object when fromJson runs and leaves
     * it after, so fromJson and toJson handle only the keys inside.
     */
    override fun adapter(): Adapter<AvailabilityResponse> = ResponseAdapter.obj()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("hotelId").value(hotelId)
    }

    /**
     * The root is a field named data on the Query type, with no selections listed.
     */
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

    private object ResponseAdapter : Adapter<AvailabilityResponse> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AvailabilityResponse {
            var data: AvailabilityData? = null
            // A null availabilityData is consumed with nextNull and gives null, as an absent key
            // does. Unknown keys are skipped, and a repeated key keeps its last value.
            while (reader.hasNext()) {
                when (reader.nextName()) {
                    "availabilityData" -> data = if (reader.peek() == JsonReader.Token.NULL) reader.nextNull().let { null } else readData(reader)
                    else -> reader.skipValue()
                }
            }
            return AvailabilityResponse(data)
        }

        // All three fields are required. The ?: chain runs after endObject and throws through
        // missingField for the first one absent, in the order rooms, rates, details; an empty list
        // counts as present.
        private fun readData(reader: JsonReader): AvailabilityData {
            var rooms: List<AvailabilityData.Entry>? = null
            var rates: List<AvailabilityData.Entry>? = null
            var details: AvailabilityData.Details? = null
            reader.beginObject()
            while (reader.hasNext()) {
                when (reader.nextName()) {
                    "rooms" -> rooms = readEntries(reader)
                    "rates" -> rates = readEntries(reader)
                    "details" -> details = readDetails(reader)
                    else -> reader.skipValue()
                }
            }
            reader.endObject()
            return AvailabilityData(rooms ?: missingField(reader, "rooms"), rates ?: missingField(reader, "rates"),
                details ?: missingField(reader, "details"))
        }

        // The four lists are kept in a map by their key, so a repeated key overwrites the earlier
        // list. The map is read back in the order rooms, rates, packages, offers, and the first
        // missing list throws. Example: details holding only rooms and rates fails on packages.
        private fun readDetails(reader: JsonReader): AvailabilityData.Details {
            val lists = HashMap<String, List<AvailabilityData.Entry>>()
            reader.beginObject()
            while (reader.hasNext()) {
                when (val name = reader.nextName()) {
                    "rooms", "rates", "packages", "offers" -> lists[name] = readEntries(reader)
                    else -> reader.skipValue()
                }
            }
            reader.endObject()
            return AvailabilityData.Details(lists["rooms"] ?: missingField(reader, "rooms"), lists["rates"] ?: missingField(reader, "rates"),
                lists["packages"] ?: missingField(reader, "packages"), lists["offers"] ?: missingField(reader, "offers"))
        }

        // Reads an array of entry objects, and an empty array gives an empty list. Each object
        // must carry name, or missingField throws once that object is closed.
        private fun readEntries(reader: JsonReader): List<AvailabilityData.Entry> {
            val list = ArrayList<AvailabilityData.Entry>()
            reader.beginArray()
            while (reader.hasNext()) {
                var name: String? = null
                reader.beginObject()
                while (reader.hasNext()) {
                    when (reader.nextName()) {
                        "name" -> name = reader.nextString()
                        else -> reader.skipValue()
                    }
                }
                reader.endObject()
                list.add(AvailabilityData.Entry(name ?: missingField(reader, "name")))
            }
            reader.endArray()
            return list
        }

        // A null availabilityData is written as JSON null and nothing more. Otherwise keys come
        // out in a fixed order, rooms, rates, then details with its four lists, whatever order
        // they were read in.
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AvailabilityResponse) {
            writer.name("availabilityData")
            val data = value.availabilityData
            if (data == null) {
                writer.nullValue()
                return
            }
            writer.beginObject()
            writeEntries(writer.name("rooms"), data.rooms)
            writeEntries(writer.name("rates"), data.rates)
            writer.name("details").beginObject()
            writeEntries(writer.name("rooms"), data.details.rooms)
            writeEntries(writer.name("rates"), data.details.rates)
            writeEntries(writer.name("packages"), data.details.packages)
            writeEntries(writer.name("offers"), data.details.offers)
            writer.endObject()
            writer.endObject()
        }

        private fun writeEntries(writer: JsonWriter, entries: List<AvailabilityData.Entry>) {
            writer.beginArray()
            for (entry in entries) {
                writer.beginObject().name("name").value(entry.name).endObject()
            }
            writer.endArray()
        }
    }
}
