/*
 * Converts the Icon fields of a badge graphic between JSON and SharedUiCompareHeaderQuery.OnIcon.
 * It reads and writes only the required token string, inside an object its caller has opened.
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
 * A badge graphic's Icon fields (IconUnionAdapter): the required token.
 */
object FullScreenDialogHelper : Adapter<SharedUiCompareHeaderQuery.OnIcon> {
  val RESPONSE_NAMES: List<String> = listOf("token")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SharedUiCompareHeaderQuery.OnIcon {
    var token: String? = null
    while (true) {
      // Index 0 of RESPONSE_NAMES is token, and any other result of selectName ends the loop.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> token = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // {"token":"star"} gives OnIcon(token = "star"), while {} makes missingField throw.
    return SharedUiCompareHeaderQuery.OnIcon(
      token = token ?: missingField(reader, "token"),
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SharedUiCompareHeaderQuery.OnIcon,
  ) {
    writer.name("token")
    StringAdapter.toJson(writer, customScalarAdapters, value.token)
  }
}
