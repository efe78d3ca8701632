package app.adapter

import app.fentanix.SharedUiCompareHeaderQuery
import json.JsonReader
import json.JsonWriter
import optionals.Adapter
import optionals.Adapters
import optionals.CustomScalarAdapters
import optionals.missingField

/**
 * Same shape as EventDataAdapter but produces UnselectedClickstreamEvent. Both fields are
 * required.
 */
object EventPayloadAdapter : Adapter<SharedUiCompareHeaderQuery.UnselectedClickstreamEvent> {

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SharedUiCompareHeaderQuery.UnselectedClickstreamEvent {
    var _eventCategory: String? = null
    var _eventName: String? = null
    while (true) {
      // Any index other than 0 or 1 ends the read loop.
      when (reader.selectName(RESPONSE_KEYS)) {
        0 -> _eventCategory = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _eventName = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The required fields are checked in this order, so eventCategory is checked before eventName
    // when both are absent.
    val eventCategory = _eventCategory ?: missingField(reader, "eventCategory")
    val eventName = _eventName ?: missingField(reader, "eventName")
    return SharedUiCompareHeaderQuery.UnselectedClickstreamEvent(
      eventCategory = eventCategory,
      eventName = eventName
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SharedUiCompareHeaderQuery.UnselectedClickstreamEvent
  ) {
    writer.name("eventCategory")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.eventCategory)

    writer.name("eventName")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.eventName)
  }

  val RESPONSE_KEYS = listOf(
    "eventCategory", "eventName",
  )
}
