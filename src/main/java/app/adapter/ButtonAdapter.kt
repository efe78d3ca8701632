/*
 * Maps a JSON object to SharedUiCompareHeaderQuery.OnAIAgentPrimaryButton1, where only disabled is
 * required and accessibility, primary and icon may be null or absent. fromJson matches fields by
 * name in any order. The icon object is parsed by TokenDetailsAdapter, wrapped with obj() for the
 * braces and nullable() for a JSON null. toJson writes all four pairs, nulls included, in
 * RESPONSE_NAMES order.
 */
package app.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.fentanix.SharedUiCompareHeaderQuery
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.missingField
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ButtonAdapter : Adapter<SharedUiCompareHeaderQuery.OnAIAgentPrimaryButton1> {
  val RESPONSE_NAMES: List<String> = listOf("accessibility", "disabled", "primary", "icon")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SharedUiCompareHeaderQuery.OnAIAgentPrimaryButton1 {
    var accessibility: String? = null
    var disabled: Boolean? = null
    var primary: String? = null
    var icon: SharedUiCompareHeaderQuery.Icon1? = null
    reader@ while (true) {
      // disabled goes through the non-null BooleanAdapter, and a false value still counts as
      // present, so only a missing disabled field fails the check after the loop.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> accessibility = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> disabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
        2 -> primary = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // An absent icon field and an explicit JSON null both leave icon null, which the
        // constructor accepts.
        3 -> icon =
            TokenDetailsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break@reader
      }
    }
    // absent required fields raise a missing-field error
    return SharedUiCompareHeaderQuery.OnAIAgentPrimaryButton1(
      accessibility = accessibility,
      disabled = disabled ?:
          missingField(reader, "disabled"),
      primary = primary,
      icon = icon,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SharedUiCompareHeaderQuery.OnAIAgentPrimaryButton1,
  ) {
    writer.name("accessibility")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.accessibility)
    writer.name("disabled")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.disabled)
    writer.name("primary")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.primary)
    writer.name("icon")
    TokenDetailsAdapter.obj().nullable().toJson(writer, customScalarAdapters,
        value.icon)
  }
}
