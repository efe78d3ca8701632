/*
 * Maps the CloseAnalytics object, whose single field is a required clickstreamEvent object, to and
 * from JSON, handing the nested object to ModuleLevel.
 */
package app.adapter

import app.fentanix.SharedUiCompareHeaderQuery
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.missingField

object ClickstreamEventAdapter : Adapter<SharedUiCompareHeaderQuery.CloseAnalytics> {

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SharedUiCompareHeaderQuery.CloseAnalytics {
    var _clickstreamEvent: SharedUiCompareHeaderQuery.ClickstreamEvent1? = null
    while (true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        // obj() opens and closes the nested object around ModuleLevel, which reads only its inner
        // fields.
        0 -> _clickstreamEvent = ModuleLevel.obj().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // If the key never appears, missingField throws, so CloseAnalytics is never built without an
    // event.
    val clickstreamEvent = _clickstreamEvent ?: missingField(reader, "clickstreamEvent")
    return SharedUiCompareHeaderQuery.CloseAnalytics(
      clickstreamEvent = clickstreamEvent
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SharedUiCompareHeaderQuery.CloseAnalytics
  ) {
    writer.name("clickstreamEvent")
    ModuleLevel.obj().toJson(writer, customScalarAdapters, value.clickstreamEvent)
  }

  val RESPONSE_KEYS = listOf(
    "clickstreamEvent",
  )
}
