/*
 * Parses and writes TravelGuideRecommendationData.SocialMediaButton one field at a time.
 * __typename is a required string, while graphic, shareContent and analytics are optional nested
 * objects handed to their own adapters. fromJson stores each field in a local variable as its name
 * is matched and builds the result once the loop ends. toJson writes the four keys in the fixed
 * order of RESPONSE_NAMES.
 */
package analytics

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.missingField
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object SocialMediaButtonAdapter : Adapter<TravelGuideRecommendationData.SocialMediaButton> {
    /**
     * selectName returns a position in this list, so the order here must match the numbered
     * branches in fromJson.
     */
    val RESPONSE_NAMES = listOf("__typename", "graphic", "shareContent", "analytics")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TravelGuideRecommendationData.SocialMediaButton {
        var __typename: String? = null
        var graphic: TravelGuideRecommendationData.Graphic? = null
        var shareContent: TravelGuideRecommendationData.ShareContent? = null
        var analytics: TravelGuideRecommendationData.Analytics? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                // obj(true) buffers the nested object so that an adapter that rewinds can read it
                // again, and nullable() turns a JSON null into a null field.
                1 -> graphic = ModuleTelemetry.obj(true).nullable().fromJson(reader, customScalarAdapters)
                2 -> shareContent = TypenameShareAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                3 -> analytics = PackageCardLoadingPlaceholder.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Only __typename is checked here. Absent optional keys stay null, and a repeated key
        // overwrites the earlier value.
        return TravelGuideRecommendationData.SocialMediaButton(__typename = __typename ?: missingField(reader, "__typename"), graphic = graphic, shareContent = shareContent, analytics = analytics)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TravelGuideRecommendationData.SocialMediaButton) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        writer.name("graphic")
        // A null graphic is written as JSON null rather than left out.
        ModuleTelemetry.obj(true).nullable().toJson(writer, customScalarAdapters, value.graphic)

        writer.name("shareContent")
        TypenameShareAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.shareContent)

        writer.name("analytics")
        PackageCardLoadingPlaceholder.obj(true).nullable().toJson(writer, customScalarAdapters, value.analytics)
    }
}
