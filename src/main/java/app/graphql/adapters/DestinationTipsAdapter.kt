package app.graphql.adapters

import queries.DestinationExpertTipsData
import optionals.AdapterErrors
import optionals.Adapter
import optionals.Adapters
import optionals.CustomScalarAdapters
import json.JsonReader
import json.JsonWriter

public object DestinationTipsAdapter : Adapter<DestinationExpertTipsData.ExpertTips> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        DestinationExpertTipsData.ExpertTips {
        var title: String? = null
        var tips: List<DestinationExpertTipsData.PlaceContext?>? = null
        var impression: DestinationExpertTipsData.ImpressionWrapper? = null
        while (true) {
            // Branch indexes follow RESPONSE_NAMES order (0 title, 1 tips, 2 impression).
            // Reordering the list without the branches would put values in the wrong fields.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> title = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                // The tips list itself is required, but its elements may be null.
                1 -> tips = Adapters.list(Adapters.nullable(TypedObjectAdapter, true)).fromJson(reader,
                    customScalarAdapters)
                2 -> impression = Adapters.nullable(ImpressionAdapter,
                    true).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Any field left null, including a tips list or impression sent as null, goes to
        // AdapterErrors.missingField.
        return DestinationExpertTipsData.ExpertTips(
            title = title ?: AdapterErrors.missingField(reader, "title"),
            tips = tips ?: AdapterErrors.missingField(reader, "tips"),
            impression = impression ?: AdapterErrors.missingField(reader, "impression"),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: DestinationExpertTipsData.ExpertTips,
    ) {
        // Fields are written in the same order and with the same adapters that fromJson reads them
        // with.
        writer.name("title")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.title)
        writer.name("tips")
        Adapters.list(Adapters.nullable(TypedObjectAdapter, true)).toJson(writer, customScalarAdapters, value.tips)
        writer.name("impression")
        Adapters.nullable(ImpressionAdapter, true).toJson(writer, customScalarAdapters, value.impression)
    }

    public val RESPONSE_NAMES: List<String> = listOf(
        "title",
        "tips",
        "impression",
    )
}
