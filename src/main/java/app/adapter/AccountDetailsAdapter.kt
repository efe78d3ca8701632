/*
 * Maps a JSON object whose id, token and description are all required strings to a
 * SharedUiCompareHeaderQuery.Icon and back. fromJson gathers the fields in any order before it
 * builds the value. toJson writes only the name/value pairs and leaves the surrounding braces to
 * the caller, such as an obj() wrapper.
 */
package app.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.fentanix.SharedUiCompareHeaderQuery
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.missingField
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object AccountDetailsAdapter : Adapter<SharedUiCompareHeaderQuery.Icon> {
  val RESPONSE_NAMES: List<String> = listOf("id", "token", "description")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SharedUiCompareHeaderQuery.Icon {
    var id: String? = null
    var token: String? = null
    var description: String? = null
    // Each pass matches one field name to its index in RESPONSE_NAMES, so input token, id,
    // description yields 1, 0, 2. Any other result ends the loop, and a repeated name keeps its
    // last value.
    reader@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> token = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> description = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@reader
      }
    }
    // absent required fields raise a missing-field error
    return SharedUiCompareHeaderQuery.Icon(
      id = id ?:
          missingField(reader, "id"),
      token = token ?:
          missingField(reader, "token"),
      description = description ?:
          missingField(reader, "description"),
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SharedUiCompareHeaderQuery.Icon,
  ) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("token")
    StringAdapter.toJson(writer, customScalarAdapters, value.token)
    writer.name("description")
    StringAdapter.toJson(writer, customScalarAdapters, value.description)
  }
}
