/*
 * Converts the top-level response object between JSON and DestinationExpertTipsData.Data, whose
 * only field is destinationExpertTips. Both directions hand that field to DestinationTipsAdapter
 * wrapped in obj() and nullable(), so the nested object's own fields are read and written there.
 */
package app.graphql.adapters

import queries.DestinationExpertTipsData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.missingField
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object DestinationExpertTipsDataAdapter : Adapter<DestinationExpertTipsData.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        DestinationExpertTipsData.Data {
        var expertTips: DestinationExpertTipsData.ExpertTips? = null
        while (true) {
            // selectName gives the index of the next name found in RESPONSE_NAMES, so 0 means
            // destinationExpertTips; any other result ends the loop.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> expertTips = DestinationTipsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A destinationExpertTips value that is absent or read as null leads to
        // missingField.
        return DestinationExpertTipsData.Data(
            expertTips = expertTips ?: missingField(reader, "destinationExpertTips"),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: DestinationExpertTipsData.Data,
    ) {
        writer.name("destinationExpertTips")
        DestinationTipsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.expertTips)
    }

    /**
     * The list order fixes the indexes selectName returns, and index 0 is the one fromJson
     * matches.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
        "destinationExpertTips",
    )
}
