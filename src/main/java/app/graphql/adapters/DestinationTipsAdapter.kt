/*
 * Reads and writes the ExpertTips object, made of a title string, a list of tip entries and an
 * impression object. fromJson fills one local per field as names arrive in any order, then builds
 * ExpertTips; toJson writes the three fields in a fixed order. Tip entries go through
 * TypedObjectAdapter and the impression through ImpressionAdapter, both wrapped in obj(true),
 * which buffers the object so those adapters can rewind over it.
 */
package app.graphql.adapters

import queries.DestinationExpertTipsData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.missingField
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object DestinationTipsAdapter : Adapter<DestinationExpertTipsData.ExpertTips> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        DestinationExpertTipsData.ExpertTips {
        var title: String? = null
        var tips: List<DestinationExpertTipsData.PlaceContext?>? = null
        var impression: DestinationExpertTipsData.ImpressionWrapper? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
                // nullable() sits inside list(), so null is accepted per element, matching the
                // PlaceContext? element type of the tips list.
                1 -> tips = TypedObjectAdapter.obj(true).nullable().list().fromJson(reader,
                    customScalarAdapters)
                2 -> impression = ImpressionAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Any field left null, including a tips list or impression sent as null, goes to
        // missingField.
        return DestinationExpertTipsData.ExpertTips(
            title = title ?: missingField(reader, "title"),
            tips = tips ?: missingField(reader, "tips"),
            impression = impression ?: missingField(reader, "impression"),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: DestinationExpertTipsData.ExpertTips,
    ) {
        writer.name("title")
        StringAdapter.toJson(writer, customScalarAdapters, value.title)
        writer.name("tips")
        TypedObjectAdapter.obj(true).nullable().list().toJson(writer, customScalarAdapters, value.tips)
        writer.name("impression")
        ImpressionAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.impression)
    }

    /**
     * Indexes 0, 1 and 2 match the title, tips and impression branches in fromJson, so reordering
     * this list changes which branch each name takes.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
        "title",
        "tips",
        "impression",
    )
}
