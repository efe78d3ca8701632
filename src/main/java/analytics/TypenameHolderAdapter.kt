/*
 * Reads FullAnalytics.SuccessAnalytics from one JSON object in two passes. It takes __typename in
 * a first scan, rewinds, and lets TripViewModel parse the entire object into
 * onClientSideAnalytics. Writing emits __typename and then TripViewModel's fields into the same
 * object with no wrapping key. The rewind needs a reader that can return to the start of the
 * object.
 */
package analytics

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.missingField

object TypenameHolderAdapter : Adapter<FullAnalytics.SuccessAnalytics> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FullAnalytics.SuccessAnalytics {
        var __typename: String? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // The fragment adapter reads the same object again from the start
        reader.rewind()
        val onClientSideAnalytics = TripViewModel.fromJson(reader, customScalarAdapters)

        // A null __typename after the scan means the key was absent, so missingField raises an
        // error instead of building the value.
        return FullAnalytics.SuccessAnalytics(__typename = __typename ?: missingField(reader, "__typename"), onClientSideAnalytics = onClientSideAnalytics)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FullAnalytics.SuccessAnalytics) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        TripViewModel.toJson(writer, customScalarAdapters, value.onClientSideAnalytics)
    }
}
