package app.adapter

import pc.a_2
import pc.b_2
import pc.c0_2
import app.fentanix.SharedUiCompareHeaderQuery
import tc.f_2
import tc.g_2

object ButtonAdapter : a_2<SharedUiCompareHeaderQuery.EditAIAgentPrimaryButton> {
  /**
   * Branch numbers follow this order: 0 accessibility, 1 disabled, 2 primary, 3 icon.
   */
  val RESPONSE_NAMES: List<String> = listOf("accessibility", "disabled", "primary", "icon")

  override fun fromJson(reader: f_2, customScalarAdapters: c0_2):
      SharedUiCompareHeaderQuery.EditAIAgentPrimaryButton {
    var accessibility: String? = null
    // disabled is the only required field, so a missing value is never taken as false.
    // accessibility, primary and icon stay null when absent.
    var disabled: Boolean? = null
    var primary: String? = null
    var icon: SharedUiCompareHeaderQuery.EditIcon? = null
    reader@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> accessibility = b_2.i.fromJson(reader, customScalarAdapters)
        1 -> disabled = b_2.f.fromJson(reader, customScalarAdapters)
        2 -> primary = b_2.i.fromJson(reader, customScalarAdapters)
        // icon reuses TokenDetailsAdapter, so it has the EditIcon shape of id, token and
        // description.
        3 -> icon =
            b_2.b(b_2.c(TokenDetailsAdapter)).fromJson(reader, customScalarAdapters)
        else -> break@reader
      }
    }
    // absent required fields raise a missing-field error
    return SharedUiCompareHeaderQuery.EditAIAgentPrimaryButton(
      accessibility = accessibility,
      disabled = disabled ?:
          pc.f_2.a(reader, "disabled"),
      primary = primary,
      icon = icon,
    )
  }

  override fun toJson(
    writer: g_2,
    customScalarAdapters: c0_2,
    `value`: SharedUiCompareHeaderQuery.EditAIAgentPrimaryButton,
  ) {
    // All four names are written even when their value is null, in RESPONSE_NAMES order.
    writer.r1("accessibility")
    b_2.i.toJson(writer, customScalarAdapters, value.accessibility)
    writer.r1("disabled")
    b_2.f.toJson(writer, customScalarAdapters, value.disabled)
    writer.r1("primary")
    b_2.i.toJson(writer, customScalarAdapters, value.primary)
    writer.r1("icon")
    b_2.b(b_2.c(TokenDetailsAdapter)).toJson(writer, customScalarAdapters,
        value.icon)
  }
}
