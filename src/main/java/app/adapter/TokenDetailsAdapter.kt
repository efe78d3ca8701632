/*
 * Converts SharedUiCompareHeaderQuery.Icon1 to and from a JSON object with required string fields
 * id, token and description. ButtonAdapter reaches it through obj().nullable() for its icon field,
 * so that wrapper handles the braces and a JSON null before this code runs. Fields may arrive in
 * any order because each is matched by name.
 */
package app.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.fentanix.SharedUiCompareHeaderQuery
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.missingField
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TokenDetailsAdapter : Adapter<SharedUiCompareHeaderQuery.Icon1> {
  val RESPONSE_NAMES: List<String> = listOf("id", "token", "description")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SharedUiCompareHeaderQuery.Icon1 {
    var id: String? = null
    var token: String? = null
    var description: String? = null
    // A name seen more than once keeps its last value, and the first selectName result outside
    // 0..2 ends the loop, after which all three fields must be non-null.
    reader@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> token = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> description = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@reader
      }
    }
    // absent required fields raise a missing-field error
    return SharedUiCompareHeaderQuery.Icon1(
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
    `value`: SharedUiCompareHeaderQuery.Icon1,
  ) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("token")
    StringAdapter.toJson(writer, customScalarAdapters, value.token)
    writer.name("description")
    StringAdapter.toJson(writer, customScalarAdapters, value.description)
  }
}
