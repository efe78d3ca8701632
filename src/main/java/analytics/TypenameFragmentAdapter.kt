/*
 * Maps FullAnalytics.SelectedClickstreamAnalytics to and from a single flat JSON object. The
 * reader is rewound between the __typename scan and the ObreVioConfig parse, so the second adapter
 * starts from the beginning of the object. fromJson therefore relies on being given a reader that
 * supports rewind().
 */
package analytics

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.missingField

/**
 * Splits one object into __typename and the ObreVioConfig fragment. Only __typename
 * is matched here.
 */
object TypenameFragmentAdapter : Adapter<FullAnalytics.SelectedClickstreamAnalytics> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FullAnalytics.SelectedClickstreamAnalytics {
        var __typename: String? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // The fragment adapter reads the same object again from the start
        reader.rewind()
        // Reading starts again at the object's first field, so ObreVioConfig also sees __typename
        // and every other key.
        val shareClickstreamAnalyticsFragment = ObreVioConfig.fromJson(reader, customScalarAdapters)

        // missingField raises an error when __typename was absent, after the fragment has already
        // been read.
        return FullAnalytics.SelectedClickstreamAnalytics(__typename = __typename ?: missingField(reader, "__typename"), shareClickstreamAnalyticsFragment = shareClickstreamAnalyticsFragment)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FullAnalytics.SelectedClickstreamAnalytics) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        // No key is written before this call, so the fragment's fields sit next to __typename in
        // the same object, which is the shape fromJson expects.
        ObreVioConfig.toJson(writer, customScalarAdapters, value.shareClickstreamAnalyticsFragment)
    }
}
