/*
 * Converts a JSON object to SharedUiCompareHeaderQuery.ImpressionAnalytics and back; the object
 * has a required nested clickstreamEvent object and an optional payload string. The nested object
 * is handed to EventMetadataAdapter through obj(), which handles the braces around it.
 */
package app.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.fentanix.SharedUiCompareHeaderQuery
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.missingField
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ClickstreamAdapter : Adapter<SharedUiCompareHeaderQuery.ImpressionAnalytics> {
  val RESPONSE_NAMES: List<String> = listOf("clickstreamEvent", "payload")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SharedUiCompareHeaderQuery.ImpressionAnalytics {
    var clickstreamEvent: SharedUiCompareHeaderQuery.ClickstreamEvent? = null
    var payload: String? = null
    reader@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Unlike payload, this field gets no nullable() wrapper, so the result must be a
        // ClickstreamEvent. An absent field leaves the variable null and fails the check after the
        // loop.
        0 -> clickstreamEvent =
            EventMetadataAdapter.obj().fromJson(reader, customScalarAdapters)
        1 -> payload = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@reader
      }
    }
    // absent required fields raise a missing-field error
    return SharedUiCompareHeaderQuery.ImpressionAnalytics(
      clickstreamEvent = clickstreamEvent ?:
          missingField(reader, "clickstreamEvent"),
      payload = payload,
    )
  }

  /**
   * payload is written even when null, so the output always carries both names, with
   * clickstreamEvent first.
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SharedUiCompareHeaderQuery.ImpressionAnalytics,
  ) {
    writer.name("clickstreamEvent")
    EventMetadataAdapter.obj().toJson(writer, customScalarAdapters, value.clickstreamEvent)
    writer.name("payload")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.payload)
  }
}
