/*
 * Reads and writes the event and payload pair as one JSON object. Each part goes to its own
 * adapter, wrapped by obj(true), which buffers the nested object so that adapter can rewind and
 * read it twice. Reading loops over field names until selectName finds none left, then builds the
 * result. Writing always emits event before payload.
 */
package clickstream7

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.missingField
import com.apollographql.apollo3.api.obj

object CollectionClickstreamAnalyticsAdapter : Adapter<CollectionClickstreamAnalytics> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CollectionClickstreamAnalytics {
        var event: CollectionClickstreamAnalytics.Event? = null
        var payload: CollectionClickstreamAnalytics.Payload? = null

        while (true) {
            // selectName returns the field's index in RESPONSE_NAMES and skips names not listed.
            // Any other result means the object has no fields left and ends the loop.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> event = CollectionEventAdapter.obj(true).fromJson(reader, customScalarAdapters)
                1 -> payload = CollectionPayloadAdapter.obj(true).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // A missing field goes to missingField with its name instead of getting a default.
        return CollectionClickstreamAnalytics(
            event = event ?: missingField(reader, "event"),
            payload = payload ?: missingField(reader, "payload")
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CollectionClickstreamAnalytics) {
        writer.name("event")
        CollectionEventAdapter.obj(true).toJson(writer, customScalarAdapters, value.event)
        writer.name("payload")
        CollectionPayloadAdapter.obj(true).toJson(writer, customScalarAdapters, value.payload)
    }

    /**
     * The order here fixes the indexes matched in fromJson: 0 is event and 1 is payload.
     */
    val RESPONSE_NAMES: List<String> = listOf("event", "payload")
}
