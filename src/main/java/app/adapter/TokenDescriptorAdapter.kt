/*
 * Converts the CloseIcon object, with id, token and description all required strings, between JSON
 * and Kotlin. fromJson reads whichever of the three names occur in the current object, in any
 * order, and then checks each one. toJson writes all three unconditionally, in the order id,
 * token, description.
 */
package app.adapter

import app.fentanix.SharedUiCompareHeaderQuery
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.missingField

object TokenDescriptorAdapter : Adapter<SharedUiCompareHeaderQuery.CloseIcon> {

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SharedUiCompareHeaderQuery.CloseIcon {
    var _id: String? = null
    var _token: String? = null
    var _description: String? = null
    while (true) {
      // Branch numbers are positions in RESPONSE_KEYS: "token" is index 1 and so fills _token. A
      // repeated key keeps its last value.
      when (reader.selectName(RESPONSE_KEYS)) {
        0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _token = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> _description = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // missingField throws at the first absent field in this order. For example, an object carrying
    // only description reports id.
    val id = _id ?: missingField(reader, "id")
    val token = _token ?: missingField(reader, "token")
    val description = _description ?: missingField(reader, "description")
    return SharedUiCompareHeaderQuery.CloseIcon(
      id = id,
      token = token,
      description = description
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SharedUiCompareHeaderQuery.CloseIcon
  ) {
    // The writer never omits a field, matching the reader's rule that all three must be present.
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)

    writer.name("token")
    StringAdapter.toJson(writer, customScalarAdapters, value.token)

    writer.name("description")
    StringAdapter.toJson(writer, customScalarAdapters, value.description)
  }

  val RESPONSE_KEYS = listOf(
    "id", "token", "description",
  )
}
