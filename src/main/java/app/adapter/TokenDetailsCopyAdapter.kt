/*
 * Decodes a JSON object into SharedUiCompareHeaderQuery.Icon2 and encodes it back, using the three
 * required string fields id, token and description. fromJson accepts the fields in any order by
 * matching each name against RESPONSE_NAMES, and it checks for nulls only after the loop. toJson
 * writes the pairs in RESPONSE_NAMES order into an object the caller has already opened.
 */
package app.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.fentanix.SharedUiCompareHeaderQuery
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.missingField
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TokenDetailsCopyAdapter : Adapter<SharedUiCompareHeaderQuery.Icon2> {
  val RESPONSE_NAMES: List<String> = listOf("id", "token", "description")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SharedUiCompareHeaderQuery.Icon2 {
    var id: String? = null
    var token: String? = null
    var description: String? = null
    // For {"description":"d","id":"i","token":"t"}, the loop sees indices 2, 0 and 1, then a
    // non-matching result that breaks out. If token were absent, construction below would throw
    // for token.
    reader@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> token = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> description = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@reader
      }
    }
    // absent required fields raise a missing-field error
    return SharedUiCompareHeaderQuery.Icon2(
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
    `value`: SharedUiCompareHeaderQuery.Icon2,
  ) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("token")
    StringAdapter.toJson(writer, customScalarAdapters, value.token)
    writer.name("description")
    StringAdapter.toJson(writer, customScalarAdapters, value.description)
  }
}
