/*
 * Converts ClickstreamEvent, which holds four required strings, between JSON and Kotlin. fromJson
 * collects eventCategory, eventName, eventType and eventVersion in whatever order they appear. It
 * then rejects the object through missingField if any of the four is absent. toJson writes all
 * four in RESPONSE_KEYS order. Neither method opens or closes the enclosing object; that is left
 * to whatever wraps this adapter.
 */
package app.adapter

import app.fentanix.SharedUiCompareHeaderQuery
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.missingField

object EventMetadataAdapter : Adapter<SharedUiCompareHeaderQuery.ClickstreamEvent> {

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SharedUiCompareHeaderQuery.ClickstreamEvent {
    var _eventCategory: String? = null
    var _eventName: String? = null
    var _eventType: String? = null
    var _eventVersion: String? = null
    while (true) {
      // Index i here stands for RESPONSE_KEYS[i]. Adding a field means appending a key together
      // with a matching branch; otherwise later fields land in the wrong local. A key repeated in
      // the input overwrites the earlier value.
      when (reader.selectName(RESPONSE_KEYS)) {
        0 -> _eventCategory = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _eventName = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> _eventType = StringAdapter.fromJson(reader, customScalarAdapters)
        3 -> _eventVersion = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The first absent field in this sequence is the one reported. For example, with only
    // eventVersion present, the error names eventCategory.
    val eventCategory = _eventCategory ?: missingField(reader, "eventCategory")
    val eventName = _eventName ?: missingField(reader, "eventName")
    val eventType = _eventType ?: missingField(reader, "eventType")
    val eventVersion = _eventVersion ?: missingField(reader, "eventVersion")
    return SharedUiCompareHeaderQuery.ClickstreamEvent(
      eventCategory = eventCategory,
      eventName = eventName,
      eventType = eventType,
      eventVersion = eventVersion
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SharedUiCompareHeaderQuery.ClickstreamEvent
  ) {
    writer.name("eventCategory")
    StringAdapter.toJson(writer, customScalarAdapters, value.eventCategory)

    writer.name("eventName")
    StringAdapter.toJson(writer, customScalarAdapters, value.eventName)

    writer.name("eventType")
    StringAdapter.toJson(writer, customScalarAdapters, value.eventType)

    // eventVersion is written as a plain string like the other three, so the writer imposes no
    // format on it.
    writer.name("eventVersion")
    StringAdapter.toJson(writer, customScalarAdapters, value.eventVersion)
  }

  val RESPONSE_KEYS = listOf(
    "eventCategory", "eventName", "eventType", "eventVersion",
  )
}
