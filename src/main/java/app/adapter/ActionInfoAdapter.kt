/*
 * Converts the UnselectedState object of SharedUiCompareHeaderQuery between JSON and its Kotlin
 * class. fromJson reads field names from the current object without opening or closing it. It
 * keeps each recognised value in a local, then checks the required one and builds the result.
 * toJson writes the same three names in a fixed order. The nested icon and analytics objects go to
 * SessionDetailsAdapter and AncillaryRequest, wrapped by obj() for their braces and by nullable()
 * so JSON null maps to null.
 */
package app.adapter

import app.fentanix.SharedUiCompareHeaderQuery
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.missingField

object ActionInfoAdapter : Adapter<SharedUiCompareHeaderQuery.UnselectedState> {

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SharedUiCompareHeaderQuery.UnselectedState {
    var _accessibility: String? = null
    var _icon: SharedUiCompareHeaderQuery.Icon3? = null
    var _analytics: SharedUiCompareHeaderQuery.Analytics1? = null
    while (true) {
      // Each branch number is a position in RESPONSE_KEYS, so the list and the branches must
      // change together. A key that appears twice keeps its last value, and the loop ends once
      // selectName gives an index outside 0..2.
      when (reader.selectName(RESPONSE_KEYS)) {
        0 -> _accessibility = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _icon = SessionDetailsAdapter.obj().nullable().fromJson(reader,
            customScalarAdapters)
        2 -> _analytics = AncillaryRequest.obj().nullable().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // Only accessibility is required: missingField throws instead of returning, while icon and
    // analytics may stay null.
    val accessibility = _accessibility ?: missingField(reader, "accessibility")
    return SharedUiCompareHeaderQuery.UnselectedState(
      accessibility = accessibility,
      icon = _icon,
      analytics = _analytics
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SharedUiCompareHeaderQuery.UnselectedState
  ) {
    writer.name("accessibility")
    StringAdapter.toJson(writer, customScalarAdapters, value.accessibility)

    writer.name("icon")
    SessionDetailsAdapter.obj().nullable().toJson(writer, customScalarAdapters,
        value.icon)

    writer.name("analytics")
    AncillaryRequest.obj().nullable().toJson(writer, customScalarAdapters,
        value.analytics)
  }

  val RESPONSE_KEYS = listOf(
    "accessibility", "icon", "analytics",
  )
}
