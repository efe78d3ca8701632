/*
 * Converts the clickstream event of the toolbar's close analytics between JSON and
 * SharedUiCompareHeaderQuery.ClickstreamEvent1. fromJson accepts the two fields in either order
 * because each name is matched by its index in RESPONSE_NAMES. toJson always writes eventCategory
 * before eventName.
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
 * The toolbar close analytics' clickstreamEvent (ClickstreamEventAdapter): category and name, both
 * required.
 */
object ModuleLevel : Adapter<SharedUiCompareHeaderQuery.ClickstreamEvent1> {
  /**
   * Branch 0 reads eventCategory and branch 1 reads eventName. Reordering this list without
   * changing the when branches would swap the two values.
   */
  val RESPONSE_NAMES: List<String> = listOf("eventCategory", "eventName")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SharedUiCompareHeaderQuery.ClickstreamEvent1 {
    var eventCategory: String? = null
    var eventName: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> eventCategory = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> eventName = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Both strings are required. With only eventName present, missingField throws for
    // eventCategory, which is checked first.
    return SharedUiCompareHeaderQuery.ClickstreamEvent1(
      eventCategory = eventCategory ?: missingField(reader, "eventCategory"),
      eventName = eventName ?: missingField(reader, "eventName"),
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SharedUiCompareHeaderQuery.ClickstreamEvent1,
  ) {
    writer.name("eventCategory")
    StringAdapter.toJson(writer, customScalarAdapters, value.eventCategory)
    writer.name("eventName")
    StringAdapter.toJson(writer, customScalarAdapters, value.eventName)
  }
}
