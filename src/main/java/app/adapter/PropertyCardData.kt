/*
 * Converts the AIAgentPrimaryButton fields of the compare button between JSON and
 * SharedUiCompareHeaderQuery.OnAIAgentPrimaryButton. Only disabled must be present. accessibility
 * and primary go through NullableStringAdapter, and icon goes through AccountDetailsAdapter
 * wrapped in obj().nullable(), so each of these may be JSON null or absent. toJson writes all four
 * names, nulls included.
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
 * The compare button's AIAgentPrimaryButton fields (PrimaryButtonUnionAdapter): disabled is
 * required, the rest may be null; the icon is read by AccountDetailsAdapter.
 */
object PropertyCardData : Adapter<SharedUiCompareHeaderQuery.OnAIAgentPrimaryButton> {
  val RESPONSE_NAMES: List<String> = listOf("accessibility", "disabled", "primary", "icon")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SharedUiCompareHeaderQuery.OnAIAgentPrimaryButton {
    var accessibility: String? = null
    // disabled is a nullable Boolean only while reading, so a missing value stays null instead of
    // defaulting to false.
    var disabled: Boolean? = null
    var primary: String? = null
    var icon: SharedUiCompareHeaderQuery.Icon? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> accessibility = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> disabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
        2 -> primary = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> icon = AccountDetailsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // {"disabled":true} yields a button with accessibility, primary and icon all null. Without
    // disabled, missingField throws.
    return SharedUiCompareHeaderQuery.OnAIAgentPrimaryButton(
      accessibility = accessibility,
      disabled = disabled ?: missingField(reader, "disabled"),
      primary = primary,
      icon = icon,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SharedUiCompareHeaderQuery.OnAIAgentPrimaryButton,
  ) {
    writer.name("accessibility")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.accessibility)
    writer.name("disabled")
    // BooleanAdapter takes a non-null Boolean, so this field always gets true or false rather than
    // null.
    BooleanAdapter.toJson(writer, customScalarAdapters, value.disabled)
    writer.name("primary")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.primary)
    writer.name("icon")
    AccountDetailsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.icon)
  }
}
