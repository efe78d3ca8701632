/*
 * Converts the clickstream analytics fragment between JSON and CcuiClickstreamAnalytics, reading
 * and writing its single payload field inside the object the caller has open.
 */
package app.chat.ccui

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/** Reads the analytics fragment's fields from the object it is spread into. */
object CcuiClickstreamAnalyticsAdapter : Adapter<CcuiClickstreamAnalytics> {
    val RESPONSE_NAMES: List<String> = listOf("payload")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CcuiClickstreamAnalytics {
        var payload: String? = null
        // The loop ends as soon as selectName matches no name in RESPONSE_NAMES.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> payload = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // An absent payload and a null payload both give CcuiClickstreamAnalytics(null), and
        // toJson then writes payload as a JSON null.
        return CcuiClickstreamAnalytics(payload)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CcuiClickstreamAnalytics) {
        writer.name("payload")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.payload)
    }
}
