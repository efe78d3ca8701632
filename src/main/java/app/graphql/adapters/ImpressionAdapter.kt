/*
 * Converts the impression object between JSON and ImpressionWrapper, which pairs the object's
 * __typename with a ClientSideAnalytics fragment value. Because fromJson rewinds, it relies on the
 * reader being able to return to the object's start, as the obj(true) wrapper in
 * DestinationTipsAdapter provides.
 */
package app.graphql.adapters

import queries.DestinationExpertTipsData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.missingField
import com.apollographql.apollo3.api.StringAdapter
import com.bex.graphqlmodels.egds.fragment.adapter.ClientSideAnalyticsImpl_ResponseAdapter

/**
 * Reads __typename, then passes the same JSON object to the clientSideAnalytics fragment's adapter
 * for the fragment's fields.
 */
public object ImpressionAdapter : Adapter<DestinationExpertTipsData.ImpressionWrapper> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        DestinationExpertTipsData.ImpressionWrapper {
        var typename: String? = null
        // Only __typename is taken in this pass; the fragment adapter reads its own fields after
        // the rewind.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Read the object again from its start for the fragment's fields
        reader.rewind()
        val social = ClientSideAnalyticsImpl_ResponseAdapter.ClientSideAnalytics.fromJson(reader, customScalarAdapters)
        return DestinationExpertTipsData.ImpressionWrapper(
            typename = typename ?: missingField(reader, "__typename"),
            social = social,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: DestinationExpertTipsData.ImpressionWrapper,
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        // The fragment's fields are written into the same JSON object right after __typename, with
        // no name of their own, so writing keeps the flat shape that fromJson reads.
        ClientSideAnalyticsImpl_ResponseAdapter.ClientSideAnalytics.toJson(writer, customScalarAdapters, value.social)
    }

    public val RESPONSE_NAMES: List<String> = listOf(
        "__typename",
    )
}
