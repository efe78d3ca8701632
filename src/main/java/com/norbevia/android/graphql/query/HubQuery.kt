/*
 * Builds the Hub GraphQL query for one reservation and converts its JSON response to HubQueryData
 * and back. The query aliases travelGuideHub to details, so ResponseAdapter reads and writes the
 * key "details". fromJson hands that object to readDetails, which uses readHeader for the header
 * and readEntries for each of the three lists. toJson and writeEntries emit the same shape, so
 * written data reads back to an equal value. Keys may arrive in any order, and unknown keys are
 * skipped.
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
 * The travel guide hub of a reservation: its header (the destination's title) and what the guide
 * holds for the destination (places, events, guides). A hub with none of the three has no content.
 */
data class HubQuery(val reservationId: String) : Query<HubQuery.HubQueryData> {

    /**
     * Only this level is nullable. A JSON null and an absent details key both give details = null,
     * while inside details every field but the title is required.
     */
    data class HubQueryData(val details: HubDetails?) : Query.Data

    data class HubDetails(
        val header: HubHeader,
        val places: List<HubEntry>,
        val events: List<HubEntry>,
        val guides: List<HubEntry>,
    )

    data class HubHeader(val title: String?)

    /**
     * One place, event or guide of the destination, by name.
     */
    data class HubEntry(val name: String)

    /**
     * The alias details: makes the response key match the name ResponseAdapter reads and toJson
     * writes, so renaming one side alone breaks parsing.
     */
    override fun document(): String =
        "query Hub(\$reservationId: String!) { details: travelGuideHub(reservationId: \$reservationId) { header { title } places { name } events { name } guides { name } } }"

    override fun name(): String = "Hub"

    override fun id(): String = "Hub"

    /**
     * obj() wraps the adapter so that the enclosing data object is opened and closed around
     * fromJson and toJson, which is why both start inside it.
     */
    override fun adapter(): Adapter<HubQueryData> = ResponseAdapter.obj()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("reservationId").value(reservationId)
    }

    override fun rootField(): CompiledField =
        CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

    private object ResponseAdapter : Adapter<HubQueryData> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HubQueryData {
            var details: HubDetails? = null
            while (reader.hasNext()) {
                // nextNull() consumes the null token so that the reader moves on, and let { null }
                // turns its Unit result into the null value.
                when (reader.nextName()) {
                    "details" -> details = if (reader.peek() == JsonReader.Token.NULL) reader.nextNull().let { null } else readDetails(reader)
                    else -> reader.skipValue()
                }
            }
            return HubQueryData(details)
        }

        // Throws through missingField when header, places, events or guides never appeared.
        // Example: {"header":{"title":"Rome"},"places":[{"name":"Forum"}],"events":[],"guides":[]}
        // gives HubDetails(HubHeader("Rome"), [HubEntry("Forum")], [], []).
        private fun readDetails(reader: JsonReader): HubDetails {
            var header: HubHeader? = null
            var places: List<HubEntry>? = null
            var events: List<HubEntry>? = null
            var guides: List<HubEntry>? = null
            reader.beginObject()
            while (reader.hasNext()) {
                when (reader.nextName()) {
                    "header" -> header = readHeader(reader)
                    "places" -> places = readEntries(reader)
                    "events" -> events = readEntries(reader)
                    "guides" -> guides = readEntries(reader)
                    else -> reader.skipValue()
                }
            }
            reader.endObject()
            return HubDetails(header ?: missingField(reader, "header"), places ?: missingField(reader, "places"),
                events ?: missingField(reader, "events"), guides ?: missingField(reader, "guides"))
        }

        // A missing title key and a null title both give HubHeader(null), because the title is the
        // one optional leaf.
        private fun readHeader(reader: JsonReader): HubHeader {
            var title: String? = null
            reader.beginObject()
            while (reader.hasNext()) {
                when (reader.nextName()) {
                    "title" -> title = if (reader.peek() == JsonReader.Token.NULL) reader.nextNull().let { null } else reader.nextString()
                    else -> reader.skipValue()
                }
            }
            reader.endObject()
            return HubHeader(title)
        }

        // Reads {name} objects in array order. An element without a name key ends the read through
        // missingField.
        private fun readEntries(reader: JsonReader): List<HubEntry> {
            val entries = ArrayList<HubEntry>()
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
                entries.add(HubEntry(name ?: missingField(reader, "name")))
            }
            reader.endArray()
            return entries
        }

        // Mirrors fromJson. A null details is written as "details": null; otherwise the header is
        // written first, then the three lists in the query's order.
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: HubQueryData) {
            writer.name("details")
            val details = value.details
            if (details == null) {
                writer.nullValue()
                return
            }
            // Opens details and then header. A missing title is written as an explicit null so
            // that the key is always present.
            writer.beginObject().name("header").beginObject().name("title")
            if (details.header.title == null) writer.nullValue() else writer.value(details.header.title)
            writer.endObject()
            writeEntries(writer.name("places"), details.places)
            writeEntries(writer.name("events"), details.events)
            writeEntries(writer.name("guides"), details.guides)
            writer.endObject()
        }

        private fun writeEntries(writer: JsonWriter, entries: List<HubEntry>) {
            writer.beginArray()
            for (entry in entries) {
                writer.beginObject().name("name").value(entry.name).endObject()
            }
            writer.endArray()
        }
    }
}
