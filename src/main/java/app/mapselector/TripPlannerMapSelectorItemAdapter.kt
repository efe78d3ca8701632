package app.mapselector

import json.JsonReader
import json.JsonWriter
import optionals.Adapter
import optionals.AdapterErrors
import optionals.Adapters
import optionals.CustomScalarAdapters

public object TripPlannerMapSelectorItemAdapter : Adapter<TripPlannerMapSelectorItem> {
    private val fieldNames = listOf("identifier", "label")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TripPlannerMapSelectorItem {
        var identifier: String? = null

        var label: String? = null

        while (true) {
            // An index outside fieldNames ends the loop, so both fields may arrive in any order.
            when (reader.selectName(fieldNames)) {
                0 -> identifier = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> label = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // missingField must not return, because identifier is passed below as a non-null String.
        if (identifier == null) {
            AdapterErrors.missingField(reader, "identifier")
        }

        return TripPlannerMapSelectorItem(identifier, label)
    }

    public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TripPlannerMapSelectorItem) {
        // Both names are always written, including label when it is null.
        writer.name("identifier").also { Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.identifier) }
        writer.name("label").also { Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.label) }
    }
}
