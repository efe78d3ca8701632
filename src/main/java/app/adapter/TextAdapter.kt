/*
 * Reads and writes a SharedUiCompareHeaderQuery.Name from a JSON object holding one required
 * string field, text.
 */
package app.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.fentanix.SharedUiCompareHeaderQuery
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.missingField
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TextAdapter : Adapter<SharedUiCompareHeaderQuery.Name> {
  val RESPONSE_NAMES: List<String> = listOf("text")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SharedUiCompareHeaderQuery.Name {
    var text: String? = null
    // The unlabeled break exits the while loop, because Kotlin lets a break inside when target the
    // enclosing loop. Any selectName result other than 0 ends reading, and a repeated text keeps
    // the last value.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> text = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // absent required fields raise a missing-field error
    return SharedUiCompareHeaderQuery.Name(
      text = text ?:
          missingField(reader, "text"),
    )
  }

  /**
   * Writes only the text pair; the caller supplies the braces.
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SharedUiCompareHeaderQuery.Name,
  ) {
    writer.name("text")
    StringAdapter.toJson(writer, customScalarAdapters, value.text)
  }
}
