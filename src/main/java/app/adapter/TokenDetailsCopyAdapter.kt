package app.adapter

import pc.a_2
import pc.b_2
import pc.c0_2
import app.fentanix.SharedUiCompareHeaderQuery
import tc.f_2
import tc.g_2

/**
 * This adapter has the same three string fields as TokenDetailsAdapter. Only the target type
 * differs, so keep the two in step.
 */
object TokenDetailsCopyAdapter : a_2<SharedUiCompareHeaderQuery.SelectedIcon> {
  val RESPONSE_NAMES: List<String> = listOf("id", "token", "description")

  override fun fromJson(reader: f_2, customScalarAdapters: c0_2):
      SharedUiCompareHeaderQuery.SelectedIcon {
    var id: String? = null
    var token: String? = null
    var description: String? = null
    // Any index other than 0, 1 or 2 stops reading. A key that appears twice keeps its later
    // value.
    reader@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = b_2.a.fromJson(reader, customScalarAdapters)
        1 -> token = b_2.a.fromJson(reader, customScalarAdapters)
        2 -> description = b_2.a.fromJson(reader, customScalarAdapters)
        else -> break@reader
      }
    }
    // absent required fields raise a missing-field error
    return SharedUiCompareHeaderQuery.SelectedIcon(
      id = id ?:
          pc.f_2.a(reader, "id"),
      token = token ?:
          pc.f_2.a(reader, "token"),
      description = description ?:
          pc.f_2.a(reader, "description"),
    )
  }

  override fun toJson(
    writer: g_2,
    customScalarAdapters: c0_2,
    `value`: SharedUiCompareHeaderQuery.SelectedIcon,
  ) {
    // Names are written in list order, even when a value is null.
    writer.r1("id")
    b_2.a.toJson(writer, customScalarAdapters, value.id)
    writer.r1("token")
    b_2.a.toJson(writer, customScalarAdapters, value.token)
    writer.r1("description")
    b_2.a.toJson(writer, customScalarAdapters, value.description)
  }
}
