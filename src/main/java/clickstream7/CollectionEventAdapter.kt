/*
 * Reads and writes the Event part. __typename is taken from the JSON object, then the same object
 * is handed to the click-stream fragment adapter. Reading needs a reader that can rewind, which
 * the buffering wrapper in the enclosing adapter supplies.
 */
package clickstream7

import clickstreamevent.ClickStreamEventFragmentAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.missingField
import com.apollographql.apollo3.api.obj

object CollectionEventAdapter: Adapter<CollectionClickstreamAnalytics.Event> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CollectionClickstreamAnalytics.Event {
        var __typename: String? = null

        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // The loop above has already consumed the whole object, skipping unlisted fields. For
        // {"__typename":"E","a":1} it reads "E", skips "a" and stops at the end. Rewinding lets
        // the fragment adapter read from "__typename" onward again.
        reader.rewind()
        val clickStreamEventFragment = ClickStreamEventFragmentAdapter.fromJson(reader, customScalarAdapters)

        // A missing __typename goes to missingField instead of getting a default.
        return CollectionClickstreamAnalytics.Event(
            __typename = __typename ?: missingField(reader, "__typename"),
            clickStreamEventFragment = clickStreamEventFragment
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CollectionClickstreamAnalytics.Event) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        // The fragment writes its fields into the same object after __typename, not as a nested
        // object.
        ClickStreamEventFragmentAdapter.toJson(writer, customScalarAdapters, value.clickStreamEventFragment)
    }

}
