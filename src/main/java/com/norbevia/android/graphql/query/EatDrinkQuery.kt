/*
 * Sends the place id as its one variable and reads an answer nested as response, data, details,
 * and then per-entry wrappers around the fragment's details. The adapter reads and writes that
 * nesting and leaves the fragment's own parsing and writing to PoiDetails.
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
import com.norbevia.android.graphql.query.fragment.PoiDetails

/**
 * Where to eat and drink at a place of the travel guide: the list's title, the places to eat
 * (nodes) and to drink (groups).
 */
data class EatDrinkQuery(val placeId: String) : Query<EatDrinkQuery.EatDrinkResponse> {

    /**
     * Each wrapper below mirrors one level of the selection: data, then details with the title and
     * two lists, then each entry's poi holding the fragment.
     */
    data class EatDrinkResponse(val data: EatDrinkData) : Query.Data

    data class EatDrinkData(val details: EatDrinkDetails)

    data class EatDrinkDetails(val title: String, val nodes: List<EatDrinkNode>, val groups: List<EatDrinkGroup>)

    data class EatDrinkNode(val poi: EatDrinkPoi)

    data class EatDrinkGroup(val poi: EatDrinkPoi)

    data class EatDrinkPoi(val details: PoiDetails)

    /**
     * The fragment's definition is appended after the query, since the query spreads it in both
     * lists.
     */
    override fun document(): String =
        "query EatDrink(\$placeId: String!) { data: travelGuide(placeId: \$placeId) { details: eatDrink { title nodes { poi { ...PoiDetails } } groups { poi { ...PoiDetails } } } } } " +
            PoiDetails.FRAGMENT

    override fun name(): String = "EatDrink"

    override fun id(): String = "EatDrink"

    /**
     * Through obj(), the reader is already inside the answer object when fromJson starts.
     */
    override fun adapter(): Adapter<EatDrinkResponse> = ResponseAdapter.obj()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("placeId").value(placeId)
    }

    override fun rootField(): CompiledField =
        CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

    private object ResponseAdapter : Adapter<EatDrinkResponse> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EatDrinkResponse {
            // The answer's data object is opened and closed here, and unknown keys at both levels
            // are skipped. A data object without details leaves data null, so the later
            // missingField throws naming data rather than details.
            var data: EatDrinkData? = null
            while (reader.hasNext()) {
                when (reader.nextName()) {
                    "data" -> {
                        reader.beginObject()
                        while (reader.hasNext()) {
                            when (reader.nextName()) {
                                "details" -> data = EatDrinkData(readDetails(reader))
                                else -> reader.skipValue()
                            }
                        }
                        reader.endObject()
                    }
                    else -> reader.skipValue()
                }
            }
            return EatDrinkResponse(data ?: missingField(reader, "data"))
        }

        // Title, nodes and groups are all required. Both lists come from the fragment's node
        // reader, with each item wrapped as a poi and then as a node or a group. The first absent
        // field, in the order title, nodes, groups, makes missingField throw.
        private fun readDetails(reader: JsonReader): EatDrinkDetails {
            var title: String? = null
            var nodes: List<EatDrinkNode>? = null
            var groups: List<EatDrinkGroup>? = null
            reader.beginObject()
            while (reader.hasNext()) {
                when (reader.nextName()) {
                    "title" -> title = reader.nextString()
                    "nodes" -> nodes = PoiDetails.readNodes(reader).map { EatDrinkNode(EatDrinkPoi(it)) }
                    "groups" -> groups = PoiDetails.readNodes(reader).map { EatDrinkGroup(EatDrinkPoi(it)) }
                    else -> reader.skipValue()
                }
            }
            reader.endObject()
            return EatDrinkDetails(title ?: missingField(reader, "title"), nodes ?: missingField(reader, "nodes"),
                groups ?: missingField(reader, "groups"))
        }

        // Opens data and details, writes the title and both lists through the fragment's writer,
        // then closes details and data; the outer object is left to the obj() wrapper.
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EatDrinkResponse) {
            val details = value.data.details
            writer.name("data").beginObject().name("details").beginObject().name("title").value(details.title)
            PoiDetails.writeNodes(writer.name("nodes"), details.nodes.map { it.poi.details })
            PoiDetails.writeNodes(writer.name("groups"), details.groups.map { it.poi.details })
            writer.endObject().endObject()
        }
    }
}
