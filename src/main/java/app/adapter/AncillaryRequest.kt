/*
 * Converts an unselected property's analytics between JSON and
 * SharedUiCompareHeaderQuery.Analytics1. It reads the fields of an object its caller has opened
 * and passes the one clickstreamEvent object to EventPayloadAdapter in both directions.
 */
package app.adapter

import app.fentanix.SharedUiCompareHeaderQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.missingField
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * An unselected property's analytics (ActionInfoAdapter): one required clickstreamEvent, read by
 * EventPayloadAdapter.
 */
object AncillaryRequest : Adapter<SharedUiCompareHeaderQuery.Analytics1> {
  val RESPONSE_NAMES: List<String> = listOf("clickstreamEvent")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SharedUiCompareHeaderQuery.Analytics1 {
    var clickstreamEvent: SharedUiCompareHeaderQuery.ClickstreamEvent3? = null
    // The loop stops once selectName returns an index outside the list, which is -1 at the end of
    // the object.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> clickstreamEvent = EventPayloadAdapter.obj().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // There is no nullable() here because the event is required. An object without it makes
    // missingField throw rather than build an Analytics1.
    return SharedUiCompareHeaderQuery.Analytics1(
      clickstreamEvent = clickstreamEvent ?: missingField(reader, "clickstreamEvent"),
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SharedUiCompareHeaderQuery.Analytics1,
  ) {
    writer.name("clickstreamEvent")
    EventPayloadAdapter.obj().toJson(writer, customScalarAdapters, value.clickstreamEvent)
  }
}
