/*
 * Converts one tip entry between JSON and PlaceContext, which holds the entry's __typename and a
 * value read by PlaceItemAdapter from the same object. fromJson first takes __typename, rewinds,
 * then lets PlaceItemAdapter read the object from its start; the rewind needs the obj(true)
 * wrapper used in DestinationTipsAdapter.
 */
package app.graphql.adapters

import queries.DestinationExpertTipsData
import placefragments.PlaceItemAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.missingField
import com.apollographql.apollo3.api.StringAdapter

public object TypedObjectAdapter : Adapter<DestinationExpertTipsData.PlaceContext> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        DestinationExpertTipsData.PlaceContext {
        var typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Read the object again from its start for the fragment's fields
        reader.rewind()
        // A missing __typename is only reported after PlaceItemAdapter has read the object, since
        // the check runs while PlaceContext is built.
        val item = PlaceItemAdapter.fromJson(reader, customScalarAdapters)
        return DestinationExpertTipsData.PlaceContext(
            typename = typename ?: missingField(reader, "__typename"),
            item = item,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: DestinationExpertTipsData.PlaceContext,
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        // PlaceItemAdapter's fields are written into the same JSON object after __typename, with
        // no enclosing name.
        PlaceItemAdapter.toJson(writer, customScalarAdapters, value.item)
    }

    public val RESPONSE_NAMES: List<String> = listOf(
        "__typename",
    )
}
