package app.graphql.adapters

import queries.DestinationExpertTipsData
import optionals.AdapterErrors
import optionals.Adapter
import optionals.Adapters
import optionals.CustomScalarAdapters
import socialfragments.SocialInteractionItemsComponents
import json.JsonReader
import json.JsonWriter

/**
 * Reads __typename, then passes the same JSON object to SocialInteractionItemsComponents for the
 * fragment's fields.
 */
public object ImpressionAdapter : Adapter<DestinationExpertTipsData.ImpressionWrapper> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        DestinationExpertTipsData.ImpressionWrapper {
        var typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Read the object again from its start for the fragment's fields
        reader.rewind()
        // This must follow the rewind. Otherwise the fragment would start reading where the
        // typename loop stopped.
        val social = SocialInteractionItemsComponents.fromJson(reader, customScalarAdapters)
        // Only typename is checked for absence. social is used as returned.
        return DestinationExpertTipsData.ImpressionWrapper(
            typename = typename ?: AdapterErrors.missingField(reader, "__typename"),
            social = social,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: DestinationExpertTipsData.ImpressionWrapper,
    ) {
        writer.name("__typename")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        // No writer.name comes before this call, so the fragment's output lands in this same
        // object after __typename.
        SocialInteractionItemsComponents.toJson(writer, customScalarAdapters, value.social)
    }

    public val RESPONSE_NAMES: List<String> = listOf(
        "__typename",
    )
}
