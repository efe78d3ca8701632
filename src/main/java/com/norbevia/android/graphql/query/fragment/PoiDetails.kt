/*
 * Reads and writes a point of interest's id, name and description, plus the node arrays that wrap
 * each item as {"poi": {...}}. readNodes calls read for every element and writeNodes calls write,
 * so the two pairs stay symmetric. FRAGMENT is the GraphQL text that queries using the spread
 * append.
 */
package com.norbevia.android.graphql.query.fragment

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.missingField

/**
 * The fields of a point of interest that the travel guide's lists show (fragment PoiDetails on
 * Poi): its id, name and description.
 */
data class PoiDetails(val id: String, val name: String, val description: String?) {

    companion object {
        const val FRAGMENT = "fragment PoiDetails on Poi { id name description }"

        /**
         * Reads the fields of the poi object that the reader is at.
         */
        @JvmStatic
        fun read(reader: JsonReader): PoiDetails {
            // id and name are required and throw through missingField when absent. Description
            // alone may be absent or null, and both give null. Keys may arrive in any order.
            var id: String? = null
            var name: String? = null
            var description: String? = null
            reader.beginObject()
            while (reader.hasNext()) {
                when (reader.nextName()) {
                    "id" -> id = reader.nextString()
                    "name" -> name = reader.nextString()
                    "description" -> description = if (reader.peek() == JsonReader.Token.NULL) reader.nextNull().let { null } else reader.nextString()
                    else -> reader.skipValue()
                }
            }
            reader.endObject()
            return PoiDetails(id ?: missingField(reader, "id"), name ?: missingField(reader, "name"), description)
        }

        @JvmStatic
        fun write(writer: JsonWriter, value: PoiDetails) {
            writer.beginObject().name("id").value(value.id).name("name").value(value.name).name("description")
            // A null description is written as an explicit null, which read turns back into null.
            if (value.description == null) writer.nullValue() else writer.value(value.description)
            writer.endObject()
        }

        /**
         * Reads a list of nodes, each {poi {...PoiDetails}}.
         */
        @JvmStatic
        fun readNodes(reader: JsonReader): List<PoiDetails> {
            val list = ArrayList<PoiDetails>()
            reader.beginArray()
            while (reader.hasNext()) {
                var poi: PoiDetails? = null
                reader.beginObject()
                while (reader.hasNext()) {
                    when (reader.nextName()) {
                        "poi" -> poi = read(reader)
                        else -> reader.skipValue()
                    }
                }
                reader.endObject()
                // A node lacking a poi key throws through missingField, and any other keys in a
                // node are skipped.
                list.add(poi ?: missingField(reader, "poi"))
            }
            reader.endArray()
            return list
        }

        @JvmStatic
        fun writeNodes(writer: JsonWriter, pois: List<PoiDetails>) {
            writer.beginArray()
            for (poi in pois) {
                // Example: two items give [{"poi":{...}},{"poi":{...}}], and an empty list gives
                // [].
                writer.beginObject().name("poi")
                write(writer, poi)
                writer.endObject()
            }
            writer.endArray()
        }
    }
}
