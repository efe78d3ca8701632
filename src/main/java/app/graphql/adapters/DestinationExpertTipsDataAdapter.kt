package app.graphql.adapters

import queries.DestinationExpertTipsData
import optionals.AdapterErrors
import optionals.Adapter
import optionals.Adapters
import optionals.CustomScalarAdapters
import json.JsonReader
import json.JsonWriter

public object DestinationExpertTipsDataAdapter : Adapter<DestinationExpertTipsData.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        DestinationExpertTipsData.Data {
        var expertTips: DestinationExpertTipsData.ExpertTips? = null
        while (true) {
            // selectName gives the index of the key in RESPONSE_NAMES. Any index other than 0 ends
            // the loop.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> expertTips = Adapters.nullable(DestinationTipsAdapter).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A destinationExpertTips value that is absent or read as null leads to
        // AdapterErrors.missingField.
        return DestinationExpertTipsData.Data(
            expertTips = expertTips ?: AdapterErrors.missingField(reader, "destinationExpertTips"),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: DestinationExpertTipsData.Data,
    ) {
        writer.name("destinationExpertTips")
        Adapters.nullable(DestinationTipsAdapter).toJson(writer, customScalarAdapters, value.expertTips)
    }

    /**
     * The order of this list sets the indexes matched in fromJson.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
        "destinationExpertTips",
    )
}
