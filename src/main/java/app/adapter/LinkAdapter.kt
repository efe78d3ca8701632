/*
 * Converts a JSON object with required string fields description and url into
 * SharedUiCompareHeaderQuery.Image and back. The fields may arrive in either order, since each is
 * matched by its index in RESPONSE_NAMES. toJson writes description and then url without opening
 * or closing the object.
 */
package app.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.fentanix.SharedUiCompareHeaderQuery
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.missingField
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object LinkAdapter : Adapter<SharedUiCompareHeaderQuery.Image> {
  val RESPONSE_NAMES: List<String> = listOf("description", "url")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SharedUiCompareHeaderQuery.Image {
    var description: String? = null
    var url: String? = null
    // For {"url":"u","description":"d"}, selectName yields 1 and then 0, and the next result
    // outside 0..1 ends the loop. An object with only url would fail on description below.
    reader@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> description = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@reader
      }
    }
    // absent required fields raise a missing-field error
    return SharedUiCompareHeaderQuery.Image(
      description = description ?:
          missingField(reader, "description"),
      url = url ?:
          missingField(reader, "url"),
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SharedUiCompareHeaderQuery.Image,
  ) {
    writer.name("description")
    StringAdapter.toJson(writer, customScalarAdapters, value.description)
    writer.name("url")
    StringAdapter.toJson(writer, customScalarAdapters, value.url)
  }
}
