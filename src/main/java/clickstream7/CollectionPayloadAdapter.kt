/*
 * Mirrors the event adapter for the Payload part: __typename is read, the reader is rewound, and
 * the same object is parsed again by ModuleLevelAdapter. Writing puts __typename first and lets
 * ModuleLevelAdapter add its fields to the same object.
 */
package clickstream7

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.missingField
import com.apollographql.apollo3.api.obj

object CollectionPayloadAdapter: Adapter<CollectionClickstreamAnalytics.Payload> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CollectionClickstreamAnalytics.Payload {
        var __typename: String? = null

        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // Without this rewind ModuleLevelAdapter would start at the object's end, because the loop
        // has consumed every field.
        reader.rewind()
        val collectionClickstreamPayload = ModuleLevelAdapter.fromJson(reader, customScalarAdapters)

        // __typename is checked only after the module fields are parsed, so a failure in that
        // parsing surfaces first.
        return CollectionClickstreamAnalytics.Payload(
            __typename = __typename ?: missingField(reader, "__typename"),
            collectionClickstreamPayload = collectionClickstreamPayload
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CollectionClickstreamAnalytics.Payload) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        ModuleLevelAdapter.toJson(writer, customScalarAdapters, value.collectionClickstreamPayload)
    }


}
