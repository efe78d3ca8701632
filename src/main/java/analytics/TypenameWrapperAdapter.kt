/*
 * Reads and writes TravelGuideRecommendationData.DataResult, whose analytics field comes from
 * ListingsHeaderArgs parsing the same JSON object that supplied __typename. fromJson scans for
 * __typename, rewinds to the object's first field and hands the reader over. toJson writes
 * __typename and then the ListingsHeaderArgs fields with no nested key, so the output has the same
 * flat shape that fromJson reads.
 */
package analytics

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.missingField

object TypenameWrapperAdapter : Adapter<TravelGuideRecommendationData.DataResult> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TravelGuideRecommendationData.DataResult {
        var __typename: String? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // The fragment adapter reads the same object again from the start
        reader.rewind()
        val analyticsListingsHeaderArgs = ListingsHeaderArgs.fromJson(reader, customScalarAdapters)

        // Both the scan and the fragment parse finish before __typename is checked, so a missing
        // __typename still fails here, through missingField.
        return TravelGuideRecommendationData.DataResult(__typename = __typename ?: missingField(reader, "__typename"), analytics = analyticsListingsHeaderArgs)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TravelGuideRecommendationData.DataResult) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        ListingsHeaderArgs.toJson(writer, customScalarAdapters, value.analytics)
    }
}
