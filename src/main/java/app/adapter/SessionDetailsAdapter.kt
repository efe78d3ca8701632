package app.adapter

import pc.a_2
import pc.b_2
import pc.c0_2
import app.fentanix.SharedUiCompareHeaderQuery
import tc.f_2
import tc.g_2

/**
 * This adapter reads UnselectedIcon with the id, token and description layout used by the other
 * icon adapters. Keep the names and their order aligned.
 */
object SessionDetailsAdapter : a_2<SharedUiCompareHeaderQuery.UnselectedIcon> {
  val RESPONSE_NAMES: List<String> = listOf("id", "token", "description")

  override fun fromJson(reader: f_2, customScalarAdapters: c0_2):
      SharedUiCompareHeaderQuery.UnselectedIcon {
    var id: String? = null
    var token: String? = null
    var description: String? = null
    // The loop ends on the first index outside 0..2. A duplicated key leaves the last value read.
    reader@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = b_2.a.fromJson(reader, customScalarAdapters)
        1 -> token = b_2.a.fromJson(reader, customScalarAdapters)
        2 -> description = b_2.a.fromJson(reader, customScalarAdapters)
        else -> break@reader
      }
    }
    // absent required fields raise a missing-field error
    return SharedUiCompareHeaderQuery.UnselectedIcon(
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
    `value`: SharedUiCompareHeaderQuery.UnselectedIcon,
  ) {
    // Each name is always written, in the same order as RESPONSE_NAMES.
    writer.r1("id")
    b_2.a.toJson(writer, customScalarAdapters, value.id)
    writer.r1("token")
    b_2.a.toJson(writer, customScalarAdapters, value.token)
    writer.r1("description")
    b_2.a.toJson(writer, customScalarAdapters, value.description)
  }
}
