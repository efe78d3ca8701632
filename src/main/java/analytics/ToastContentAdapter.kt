/*
 * Parses and writes TravelGuideRecommendationData with three optional keys, each passed to its own
 * adapter: card and revealActions are single nested objects, and socialMediaButtons is a list of
 * objects. No field is required, so an object with none of these keys yields a value whose three
 * properties are all null.
 */
package analytics

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ToastContentAdapter : Adapter<TravelGuideRecommendationData> {
    val RESPONSE_NAMES = listOf("card", "revealActions", "socialMediaButtons")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TravelGuideRecommendationData {
        var card: TravelGuideRecommendationData.Card? = null
        var revealActions: TravelGuideRecommendationData.RevealAction? = null
        var socialMediaButtons: List<TravelGuideRecommendationData.SocialMediaButton>? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> card = PostAncillaryScreen.obj(true).nullable().fromJson(reader, customScalarAdapters)
                // TypenameAnalyticsAdapter rewinds the object it reads, and the buffering from
                // obj(true) makes that possible.
                1 -> revealActions = TypenameAnalyticsAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                // The list items use obj() without buffering, because SocialMediaButtonAdapter
                // reads each item in one pass without rewinding. nullable() applies to the list as
                // a whole, not to its items, so a null item is not accepted.
                2 -> socialMediaButtons = SocialMediaButtonAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return TravelGuideRecommendationData(card = card, revealActions = revealActions, socialMediaButtons = socialMediaButtons)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TravelGuideRecommendationData) {
        writer.name("card")
        PostAncillaryScreen.obj(true).nullable().toJson(writer, customScalarAdapters, value.card)

        writer.name("revealActions")
        TypenameAnalyticsAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.revealActions)

        writer.name("socialMediaButtons")
        SocialMediaButtonAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.socialMediaButtons)
    }
}
