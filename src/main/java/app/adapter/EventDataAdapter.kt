/*
 * Converts ClickstreamEvent2, a pair of required strings eventCategory and eventName, between JSON
 * and Kotlin. fromJson gathers both strings from the current object in whatever order they arrive
 * and fails if either is absent. toJson writes them back in list order, category first.
 */
package app.adapter

import app.fentanix.SharedUiCompareHeaderQuery
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.missingField

object EventDataAdapter : Adapter<SharedUiCompareHeaderQuery.ClickstreamEvent2> {

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SharedUiCompareHeaderQuery.ClickstreamEvent2 {
    var _eventCategory: String? = null
    var _eventName: String? = null
    while (true) {
      // Branch numbers follow RESPONSE_KEYS: the name eventName gives index 1 and fills
      // _eventName. Reordering the list without the branches would swap the two values.
      when (reader.selectName(RESPONSE_KEYS)) {
        0 -> _eventCategory = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _eventName = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The checks run in this order, so when both names are missing the error names eventCategory.
    val eventCategory = _eventCategory ?: missingField(reader, "eventCategory")
    val eventName = _eventName ?: missingField(reader, "eventName")
    return SharedUiCompareHeaderQuery.ClickstreamEvent2(
      eventCategory = eventCategory,
      eventName = eventName
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SharedUiCompareHeaderQuery.ClickstreamEvent2
  ) {
    writer.name("eventCategory")
    StringAdapter.toJson(writer, customScalarAdapters, value.eventCategory)

    writer.name("eventName")
    StringAdapter.toJson(writer, customScalarAdapters, value.eventName)
  }

  val RESPONSE_KEYS = listOf(
    "eventCategory", "eventName",
  )
}
