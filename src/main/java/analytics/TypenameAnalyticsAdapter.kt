/*
 * Reads a RevealAction in two passes over one JSON object. First only __typename is picked out,
 * then the reader is rewound and ClientSideAnalyticsAdapter parses the whole object into the
 * analytics field. toJson writes __typename and then lets ClientSideAnalyticsAdapter add its
 * fields to the same object with no separate key, so both directions use one flat object.
 */
package analytics

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.missingField
import fragments.ClientSideAnalyticsAdapter

object TypenameAnalyticsAdapter : Adapter<TravelGuideRecommendationData.RevealAction> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TravelGuideRecommendationData.RevealAction {
        var __typename: String? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // The fragment adapter reads the same object again from the start
        reader.rewind()
        val analyticsClientSideAnalytics = ClientSideAnalyticsAdapter.fromJson(reader, customScalarAdapters)

        // If __typename never matched, missingField raises an error. The fragment has already been
        // parsed by the time this check runs.
        return TravelGuideRecommendationData.RevealAction(__typename = __typename ?: missingField(reader, "__typename"), analytics = analyticsClientSideAnalytics)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TravelGuideRecommendationData.RevealAction) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        ClientSideAnalyticsAdapter.toJson(writer, customScalarAdapters, value.analytics)
    }
}
