/*
 * Converts TripPlannerMapSelectorItem to and from Apollo JSON, matching each field by its position
 * in fieldNames and writing the fields back in the same order.
 */
package app.mapselector

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.missingField

public object TripPlannerMapSelectorItemAdapter : Adapter<TripPlannerMapSelectorItem> {
    /**
     * Order matters, because the index returned by selectName picks the branch in fromJson.
     */
    private val fieldNames = listOf("identifier", "label")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TripPlannerMapSelectorItem {
        var identifier: String? = null

        var label: String? = null

        // A repeated key overwrites the earlier value, and the loop ends on any index other than 0
        // or 1.
        while (true) {
            when (reader.selectName(fieldNames)) {
                0 -> identifier = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> label = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // missingField does not return, so identifier is non-null below.
        if (identifier == null) {
            missingField(reader, "identifier")
        }

        return TripPlannerMapSelectorItem(identifier, label)
    }

    /**
     * Writes only the two name/value pairs, so the caller opens and closes the object; a null
     * label is written as JSON null.
     */
    public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TripPlannerMapSelectorItem) {
        writer.name("identifier").also { StringAdapter.toJson(writer, customScalarAdapters, value.identifier) }
        writer.name("label").also { NullableStringAdapter.toJson(writer, customScalarAdapters, value.label) }
    }
}
