package app.adapter

import pc.a_2
import pc.b_2
import pc.c0_2
import app.fentanix.SharedUiCompareHeaderQuery
import tc.f_2
import tc.g_2

object LinkAdapter : a_2<SharedUiCompareHeaderQuery.Image> {
  /**
   * The branch numbers below are positions in this list: 0 is description and 1 is url.
   */
  val RESPONSE_NAMES: List<String> = listOf("description", "url")

  override fun fromJson(reader: f_2, customScalarAdapters: c0_2):
      SharedUiCompareHeaderQuery.Image {
    var description: String? = null
    var url: String? = null
    // Reading stops on the first index other than 0 or 1. Both fields carry a fallback in the
    // return, so neither may be absent.
    reader@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> description = b_2.a.fromJson(reader, customScalarAdapters)
        1 -> url = b_2.a.fromJson(reader, customScalarAdapters)
        else -> break@reader
      }
    }
    // absent required fields raise a missing-field error
    return SharedUiCompareHeaderQuery.Image(
      description = description ?:
          pc.f_2.a(reader, "description"),
      url = url ?:
          pc.f_2.a(reader, "url"),
    )
  }

  override fun toJson(
    writer: g_2,
    customScalarAdapters: c0_2,
    `value`: SharedUiCompareHeaderQuery.Image,
  ) {
    // description is written before url, matching RESPONSE_NAMES.
    writer.r1("description")
    b_2.a.toJson(writer, customScalarAdapters, value.description)
    writer.r1("url")
    b_2.a.toJson(writer, customScalarAdapters, value.url)
  }
}
