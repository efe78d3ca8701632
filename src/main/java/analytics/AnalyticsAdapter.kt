/*
 * Converts ServerSideErrorToast.Analytics to and from JSON in two passes over one object. A loop
 * picks out only __typename, then the reader is rewound and the InboxButtonModel adapter parses
 * the whole object for onClientSideAnalytics. Writing mirrors this: __typename comes first, then
 * InboxButtonModel adds its fields to the same object without a key of their own.
 */
package analytics

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.missingField

object AnalyticsAdapter : Adapter<ServerSideErrorToast.Analytics> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ServerSideErrorToast.Analytics {
        var __typename: String? = null
        loop@ while (true) {
            // With a single listed name, any index other than 0 ends the loop, and the second pass
            // reads the rest of the object.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // The fragment adapter reads the same object again from the start
        reader.rewind()
        val onClientSideAnalytics = InboxButtonModel.fromJson(reader, customScalarAdapters)

        // A missing __typename raises an error through missingField instead of producing a null.
        return ServerSideErrorToast.Analytics(__typename = __typename ?: missingField(reader, "__typename"), onClientSideAnalytics = onClientSideAnalytics)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ServerSideErrorToast.Analytics) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        InboxButtonModel.toJson(writer, customScalarAdapters, value.onClientSideAnalytics)
    }
}
