/*
 * Reads and writes SharedUiCompareHeaderQuery.Icon3 values from a JSON object holding three
 * required strings: id, token and description. Parsing fills local variables as names are matched,
 * then builds Icon3 once the object's fields run out. Serialization emits the three pairs in
 * RESPONSE_NAMES order without opening or closing the object itself.
 */
package app.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.fentanix.SharedUiCompareHeaderQuery
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.missingField
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SessionDetailsAdapter : Adapter<SharedUiCompareHeaderQuery.Icon3> {
  val RESPONSE_NAMES: List<String> = listOf("id", "token", "description")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SharedUiCompareHeaderQuery.Icon3 {
    var id: String? = null
    var token: String? = null
    var description: String? = null
    // selectName returns the matched position in RESPONSE_NAMES, so a field named description
    // yields 2. Any result outside 0..2 leaves the loop, and a duplicate name overwrites the
    // earlier value.
    reader@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> token = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> description = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@reader
      }
    }
    // absent required fields raise a missing-field error
    return SharedUiCompareHeaderQuery.Icon3(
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
    `value`: SharedUiCompareHeaderQuery.Icon3,
  ) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("token")
    StringAdapter.toJson(writer, customScalarAdapters, value.token)
    writer.name("description")
    StringAdapter.toJson(writer, customScalarAdapters, value.description)
  }
}
