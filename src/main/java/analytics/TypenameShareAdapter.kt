/*
 * Converts TravelGuideRecommendationData.ShareContent by reading one JSON object twice. The loop
 * keeps only __typename, then after rewind() SkeletonContent parses the whole object into
 * ancillaryRequest. On output, __typename is written first and SkeletonContent adds its own fields
 * to the same object. SocialMediaButtonAdapter wraps this adapter with obj(true), and that
 * buffering is what lets the rewind replay the object.
 */
package analytics

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.missingField

object TypenameShareAdapter : Adapter<TravelGuideRecommendationData.ShareContent> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TravelGuideRecommendationData.ShareContent {
        var __typename: String? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // The fragment adapter reads the same object again from the start
        reader.rewind()
        val ancillaryRequestSkeletonContent = SkeletonContent.fromJson(reader, customScalarAdapters)

        // ancillaryRequest takes the fragment result as parsed. Only __typename is checked, and if
        // it is absent missingField raises an error.
        return TravelGuideRecommendationData.ShareContent(__typename = __typename ?: missingField(reader, "__typename"), ancillaryRequest = ancillaryRequestSkeletonContent)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TravelGuideRecommendationData.ShareContent) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        SkeletonContent.toJson(writer, customScalarAdapters, value.ancillaryRequest)
    }
}
