/*
 * Converts the compare header's subtitle between JSON and SharedUiCompareHeaderQuery.Subtitle,
 * which has one required string field, text. The braces of the enclosing object are read and
 * written by the caller.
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
 * The compare header's Subtitle (HeaderAdapter's "subtitle"): one required text.
 */
object DashboardViewModel : Adapter<SharedUiCompareHeaderQuery.Subtitle> {
  val RESPONSE_NAMES: List<String> = listOf("text")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SharedUiCompareHeaderQuery.Subtitle {
    var text: String? = null
    // selectName gives 0 for text and an index outside the list at the end of the object, which
    // breaks the loop.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> text = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A subtitle object such as {} has no text, so missingField throws instead of returning an
    // empty subtitle.
    return SharedUiCompareHeaderQuery.Subtitle(
      text = text ?: missingField(reader, "text"),
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SharedUiCompareHeaderQuery.Subtitle,
  ) {
    writer.name("text")
    StringAdapter.toJson(writer, customScalarAdapters, value.text)
  }
}
