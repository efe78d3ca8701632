/*
 * Builds the NearbyPoi GraphQL query for one place and converts its JSON response to
 * NearbyPoiResponse and back. The query text ends with the PoiDetails fragment definition, and all
 * three node lists go through PoiDetails.readNodes and writeNodes, so a change to that fragment
 * reaches each list. readData first collects flat PoiDetails lists and only then wraps each item
 * in its See, Eat or Shop node. toJson unwraps the items the same way before writing.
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
 * The points of interest near the hotel at a place of the travel guide: the list's title, and
 * what to see, where to eat and where to shop.
 */
data class NearbyPoiQuery(val placeId: String) : Query<NearbyPoiQuery.NearbyPoiResponse> {

    data class NearbyPoiResponse(val data: NearbyPoiData) : Query.Data

    data class NearbyPoiData(
        val details: NearbyPoiDetails,
        val seeNodes: List<SeePoiNode>,
        val eatNodes: List<EatPoiNode>,
        val shopNodes: List<ShopPoiNode>,
    )

    data class NearbyPoiDetails(val title: String)

    data class SeePoiNode(val poi: NearbyPoi)

    data class EatPoiNode(val poi: NearbyPoi)

    data class ShopPoiNode(val poi: NearbyPoi)

    data class NearbyPoi(val details: PoiDetails)

    /**
     * The aliases data:, seeNodes:, eatNodes: and shopNodes: are the keys that readData and toJson
     * use. The appended FRAGMENT defines the ...PoiDetails spread used in each list.
     */
    override fun document(): String =
        "query NearbyPoi(\$placeId: String!) { data: nearbyPois(placeId: \$placeId) { details { title } seeNodes: see { poi { ...PoiDetails } } eatNodes: eat { poi { ...PoiDetails } } shopNodes: shop { poi { ...PoiDetails } } } } " +
            PoiDetails.FRAGMENT

    override fun name(): String = "NearbyPoi"

    override fun id(): String = "NearbyPoi"

    override fun adapter(): Adapter<NearbyPoiResponse> = ResponseAdapter.obj()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("placeId").value(placeId)
    }

    override fun rootField(): CompiledField =
        CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

    private object ResponseAdapter : Adapter<NearbyPoiResponse> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NearbyPoiResponse {
            var data: NearbyPoiData? = null
            while (reader.hasNext()) {
                when (reader.nextName()) {
                    "data" -> data = readData(reader)
                    else -> reader.skipValue()
                }
            }
            // Unlike a nullable result, data is required here, so a response without the data key
            // throws through missingField.
            return NearbyPoiResponse(data ?: missingField(reader, "data"))
        }

        // Example: {"details":{"title":"Near your
        // hotel"},"seeNodes":[{"poi":{"id":"1","name":"Museum","description":null}}],"eatNodes":[],"shopNodes":[]}
        // gives the title "Near your hotel", one SeePoiNode holding PoiDetails("1", "Museum",
        // null), and two empty lists.
        private fun readData(reader: JsonReader): NearbyPoiData {
            var title: String? = null
            var see: List<PoiDetails>? = null
            var eat: List<PoiDetails>? = null
            var shop: List<PoiDetails>? = null
            reader.beginObject()
            while (reader.hasNext()) {
                when (reader.nextName()) {
                    "details" -> {
                        // The details object is read inline and only its title is kept. A missing
                        // details key and a missing title both end in missingField for "title".
                        reader.beginObject()
                        while (reader.hasNext()) {
                            when (reader.nextName()) {
                                "title" -> title = reader.nextString()
                                else -> reader.skipValue()
                            }
                        }
                        reader.endObject()
                    }
                    "seeNodes" -> see = PoiDetails.readNodes(reader)
                    "eatNodes" -> eat = PoiDetails.readNodes(reader)
                    "shopNodes" -> shop = PoiDetails.readNodes(reader)
                    else -> reader.skipValue()
                }
            }
            reader.endObject()
            // These checks run after endObject, so the object is fully consumed before a missing
            // field is reported. The map calls keep the list order.
            return NearbyPoiData(NearbyPoiDetails(title ?: missingField(reader, "title")),
                (see ?: missingField(reader, "seeNodes")).map { SeePoiNode(NearbyPoi(it)) },
                (eat ?: missingField(reader, "eatNodes")).map { EatPoiNode(NearbyPoi(it)) },
                (shop ?: missingField(reader, "shopNodes")).map { ShopPoiNode(NearbyPoi(it)) })
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NearbyPoiResponse) {
            val data = value.data
            // Opens data and details, writes the title, and closes only details; data stays open
            // for the three lists.
            writer.name("data").beginObject().name("details").beginObject().name("title").value(data.details.title).endObject()
            PoiDetails.writeNodes(writer.name("seeNodes"), data.seeNodes.map { it.poi.details })
            PoiDetails.writeNodes(writer.name("eatNodes"), data.eatNodes.map { it.poi.details })
            PoiDetails.writeNodes(writer.name("shopNodes"), data.shopNodes.map { it.poi.details })
            writer.endObject()
        }
    }
}
