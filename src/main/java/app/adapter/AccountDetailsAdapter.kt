package app.adapter

import pc.a_2
import pc.b_2
import pc.c0_2
import app.fentanix.SharedUiCompareHeaderQuery
import tc.f_2
import tc.g_2

/**
 * CompareIcon shares the three-string layout of the other icon adapters. A field added here must
 * be added to the list, the when and toJson together.
 */
object AccountDetailsAdapter : a_2<SharedUiCompareHeaderQuery.CompareIcon> {
  val RESPONSE_NAMES: List<String> = listOf("id", "token", "description")

  override fun fromJson(reader: f_2, customScalarAdapters: c0_2):
      SharedUiCompareHeaderQuery.CompareIcon {
    var id: String? = null
    var token: String? = null
    var description: String? = null
    // Reading stops on any index past 2. A repeated key overwrites the earlier value.
    reader@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = b_2.a.fromJson(reader, customScalarAdapters)
        1 -> token = b_2.a.fromJson(reader, customScalarAdapters)
        2 -> description = b_2.a.fromJson(reader, customScalarAdapters)
        else -> break@reader
      }
    }
    // absent required fields raise a missing-field error
    return SharedUiCompareHeaderQuery.CompareIcon(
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
    `value`: SharedUiCompareHeaderQuery.CompareIcon,
  ) {
    // The three names are written unconditionally, in list order.
    writer.r1("id")
    b_2.a.toJson(writer, customScalarAdapters, value.id)
    writer.r1("token")
    b_2.a.toJson(writer, customScalarAdapters, value.token)
    writer.r1("description")
    b_2.a.toJson(writer, customScalarAdapters, value.description)
  }
}
