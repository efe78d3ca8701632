package app.adapter

import app.fentanix.SharedUiCompareHeaderQuery
import json.JsonReader
import json.JsonWriter
import optionals.Adapter
import optionals.Adapters
import optionals.CustomScalarAdapters
import optionals.missingField

/**
 * Both eventCategory and eventName are required. If either is missing, the read goes to
 * missingField rather than yielding a partial event.
 */
object EventDataAdapter : Adapter<SharedUiCompareHeaderQuery.AnalyticsClickstreamEvent> {

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SharedUiCompareHeaderQuery.AnalyticsClickstreamEvent {
    var _eventCategory: String? = null
    var _eventName: String? = null
    while (true) {
      // The index is a position in RESPONSE_KEYS, so 0 is eventCategory and 1 is eventName.
      when (reader.selectName(RESPONSE_KEYS)) {
        0 -> _eventCategory = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _eventName = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    val eventCategory = _eventCategory ?: missingField(reader, "eventCategory")
    val eventName = _eventName ?: missingField(reader, "eventName")
    return SharedUiCompareHeaderQuery.AnalyticsClickstreamEvent(
      eventCategory = eventCategory,
      eventName = eventName
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SharedUiCompareHeaderQuery.AnalyticsClickstreamEvent
  ) {
    writer.name("eventCategory")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.eventCategory)

    writer.name("eventName")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.eventName)
  }

  /**
   * Reordering these keys without the branches would swap the two fields.
   */
  val RESPONSE_KEYS = listOf(
    "eventCategory", "eventName",
  )
}
