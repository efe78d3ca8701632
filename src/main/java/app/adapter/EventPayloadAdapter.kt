/*
 * Converts ClickstreamEvent3, a required eventCategory and a required eventName, between JSON and
 * Kotlin. fromJson reads the two strings from the current object in either order and then demands
 * both. toJson always emits both, category before name.
 */
package app.adapter

import app.fentanix.SharedUiCompareHeaderQuery
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.missingField

object EventPayloadAdapter : Adapter<SharedUiCompareHeaderQuery.ClickstreamEvent3> {

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SharedUiCompareHeaderQuery.ClickstreamEvent3 {
    var _eventCategory: String? = null
    var _eventName: String? = null
    while (true) {
      // Branch numbers are positions in RESPONSE_KEYS: "eventCategory" is 0 and "eventName" is 1.
      // Any other result ends the loop.
      when (reader.selectName(RESPONSE_KEYS)) {
        0 -> _eventCategory = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _eventName = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // missingField throws rather than returning, so the constructor below only ever sees non-null
    // strings. If both names are missing, the error names eventCategory.
    val eventCategory = _eventCategory ?: missingField(reader, "eventCategory")
    val eventName = _eventName ?: missingField(reader, "eventName")
    return SharedUiCompareHeaderQuery.ClickstreamEvent3(
      eventCategory = eventCategory,
      eventName = eventName
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SharedUiCompareHeaderQuery.ClickstreamEvent3
  ) {
    writer.name("eventCategory")
    StringAdapter.toJson(writer, customScalarAdapters, value.eventCategory)

    // Both fields are written unconditionally, matching the reader's requirement that each be
    // present.
    writer.name("eventName")
    StringAdapter.toJson(writer, customScalarAdapters, value.eventName)
  }

  val RESPONSE_KEYS = listOf(
    "eventCategory", "eventName",
  )
}
